/*
 * Checks the TBS download helpers. TbsApkBackup copies a downloaded core apk into a backup folder
 * with a config named by its version, finds it again, and clears it along with the download
 * folder. The copy happens only when the context counts as a host app. TbsHandlerThread is a
 * singleton thread that runs posted work. X5VideoManager hands a video URL to a viewer, or to a
 * player for result once an activity and request code are set.
 */
package belbetor.car.wash

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Handler
import com.tencent.smtt.sdk.TbsShareManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tbs.download.TbsApkBackup
import tbs.download.TbsDirs
import tbs.download.TbsHandlerThread
import tbs.download.TbsPrefsHolder
import tbs.download.X5VideoManager
import video.PlayerCallback
import video.PlayerHandle
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TbsTest : WashTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * TbsShareManager.isThirdPartyApp only compares the application context's package name with the
     * TBS host apps (com.tencent.mm and four more) and has no public setter: a host app is a context under such a name.
     */
    private val host = object : ContextWrapper(app) {
        override fun getPackageName() = "com.tencent.mm"
        // Returning itself keeps the host package name in code that first calls
        // getApplicationContext.
        override fun getApplicationContext() = this
    }

    private fun backup(version: Int, text: String): File {
        // The backup config is named by the version stored in these prefs, so each call sets it
        // before copying.
        TbsPrefsHolder.getInstance(host).prefs.edit().putInt("tbs_download_version", version).commit()
        val apk = File(app.cacheDir, "core.apk").apply { writeText(text) }
        TbsApkBackup.backupTbsApk(apk, host)
        // Both versions used here return the same folder, so the second backup replaces the first.
        return File(app.filesDir, "tbs/backup/4")
    }

    @Test
    fun backUpFindAndClear() {
        assertFalse(TbsShareManager.isThirdPartyApp(host))
        backup(44200, "old")
        val dir = backup(44286, "core")
        assertEquals(dir, TbsApkBackup.findBackupApk(host))
        assertEquals("core", File(dir, "x5.tbs.org").readText())
        // Only the 44286 config remains, so the 44200 backup's config was removed.
        assertEquals(listOf("tbs_backup_config.44286", "x5.tbs.org"), dir.list()!!.sorted())
        val download = TbsDirs.getDownloadDir(host)
        File(download, "x5.tbs").writeText("x")
        // Clearing empties the backup folder and also deletes the downloaded x5.tbs.
        TbsApkBackup.clearOldApks(host)
        assertTrue(dir.list()!!.isEmpty())
        assertFalse(File(download, "x5.tbs").exists())
        assertNull(TbsApkBackup.findBackupApk(host))
    }

    @Test
    fun thirdPartyAppOrMissingApkBacksUpNothing() {
        // The plain test application counts as third party, so its backup call must copy nothing;
        // neither may the missing or null file for the host.
        assertTrue(TbsShareManager.isThirdPartyApp(app))
        val apk = File(app.cacheDir, "core.apk").apply { writeText("core") }
        TbsApkBackup.backupTbsApk(apk, app)
        TbsApkBackup.backupTbsApk(File(app.cacheDir, "none.apk"), host)
        TbsApkBackup.backupTbsApk(null, host)
        assertNull(TbsApkBackup.findBackupApk(app))
    }

    @Test
    fun handlerThreadRunsPostedWork() {
        val thread = TbsHandlerThread.getInstance()
        assertSame(thread, TbsHandlerThread.getInstance())
        val ran = CountDownLatch(1)
        var on: Thread? = null
        Handler(thread.looper).post { on = Thread.currentThread(); ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        // The runnable ran on the singleton thread itself, not the test thread; the latch waits at
        // most five seconds.
        assertSame(thread, on)
    }

    @Test
    fun videoRequestGoesToProxy() {
        // The singleton is reset so state left by another test cannot change which branch
        // playVideo takes.
        X5VideoManager.instance = null
        val videos = X5VideoManager.getInstance(app)
        val results = mutableListOf<Int>()
        val callback = object : PlayerCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { results += requestCode }
            override fun setPlayerHandle(handle: PlayerHandle?) {}
        }
        // no player installed: a request with a callback is refused
        assertFalse(videos.playVideo("https://v.example/a.mp4", null, callback))
        assertTrue(videos.playVideo("https://v.example/a.mp4", null, null))
        // Without a callback the URL goes to an activity started from the application.
        assertEquals("https://v.example/a.mp4", shadowOf(app).nextStartedActivity.dataString)
        val player = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "video.player"; name = "Play" } }
        // Registering a handler for local video files makes a player available to the manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("file:///video.mp4"), "video/*"), player)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The request code 7 given here is the one the player is started with and matched on its
        // result.
        videos.dispatchActivity(activity, 7)
        assertTrue(videos.playVideo("https://v.example/b.mp4", null, callback))
        val play = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7, play.requestCode)
        assertEquals("https://v.example/b.mp4", play.intent.dataString)
        videos.onActivityResult(7, Activity.RESULT_OK, null)
        // The result with code 7 reaches the callback exactly once.
        assertEquals(listOf(7), results)
    }
}
