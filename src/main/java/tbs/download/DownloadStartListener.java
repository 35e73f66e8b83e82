package tbs.download;

/**
 * 下载的监听类
 *
 */

public interface DownloadStartListener {
	/**
	 * 开启下载回调
	 * @param url 下载的url
	 * @param userAgent 用户代理
	 * @param contentDisposition Content-Disposition 头
	 * @param mimeType 媒体类型
	 * @param contentLength 文件总大小
	 */
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

}
