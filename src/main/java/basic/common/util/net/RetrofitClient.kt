/*
 * Builds the app's network stack: an OkHttp client whose interceptor stamps a token and fixed
 * headers onto every request, and a Retrofit with a Gson converter on debugUrl. The client and
 * Retrofit live in the companion, and each constructor call reassigns them. Instance must
 * therefore be read before create or okhttp is used.
 */
package basic.common.util.net

import belbetor.car.wash.config.debugUrl
import belbetor.car.wash.model.API
import belbetor.car.wash.model.UserModel
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * ok3Client:负责请求的设置和取消,线程池和内存的复用；
 * retrofit:将网络请求的方法映射成接口（JavaBean），并对参数进行配置
 */
class RetrofitClient {

    /**
     * Built on first read from whatever Retrofit the companion holds at that moment.
     */
    val api: API by lazy { retrofit.create(API::class.java) }

    private constructor() {
        // okhttp is assigned first because the Retrofit builder below takes it.
        okhttp = getOkHttpClient()
        retrofit=Retrofit.Builder()
                .client(okhttp)
                //解析方法
                .addConverterFactory(GsonConverterFactory.create())
                //设置 baseUrl
                .baseUrl(debugUrl)
                .build()
    }

    /**
     * 获取okhttpclient
     */
    private fun getOkHttpClient(): OkHttpClient {
        val headerInterceptor = object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // The token is read on each request, so a new token takes effect without
                // rebuilding the client.
                val request = chain.request().newBuilder()
                        .addHeader("x-token", UserModel.token)
                        .addHeader("Content-Encoding", "gzip")
                        .addHeader("from", "Android")
                        .addHeader("platform", "wash_car")
                        .addHeader("brand", "1")
                        .build()
                return chain.proceed(request)
            }
        }

        // Connect times out after 8 s and write after 90 s. The pool keeps up to 8 idle
        // connections for 15 s each.
        return OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .connectTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build()
    }

    companion object {

        /**
         * Reading it before any instance is built throws, since it is lateinit.
         */
        lateinit var okhttp: OkHttpClient

        private lateinit var retrofit: Retrofit

        // Every access builds a new client and replaces the shared okhttp/retrofit
        val instance: RetrofitClient
            get() = RetrofitClient()
    }

    /**
     * A null service fails at !! with a NullPointerException.
     */
    fun <T> create(service: Class<T>?): T {
        return retrofit.create(service!!) ?: throw RuntimeException("Api service is null!")
    }

}
