/*
 * Keeps one backup copy of a downloaded TBS APK in a backup directory, and finds or clears such
 * copies later. backupTbsApk copies the source into the type-4 directory that findBackupDir
 * creates, picking the file name from stored preferences. For oversea or decouple names it also
 * rewrites a marker file that records the download version. findBackupApk searches the backup
 * directories of types 4 down to 1, and clearOldApks removes download files, backups and markers.
 * Backup writes are serialized on the TbsApkInfo class lock.
 */
package tbs.download;

import android.annotation.TargetApi;
import android.content.Context;

import com.tencent.smtt.sdk.TbsShareManager;
import util.FileUtils;
import util.TbsApkInfo;
import util.TbsLog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TbsApkBackup {
	public static final String[] downloadingPackages = { "tbs_downloading_com.tencent.mtt",
			"tbs_downloading_com.tencent.mm", "tbs_downloading_com.tencent.mobileqq",
			"tbs_downloading_com.tencent.tbs", "tbs_downloading_com.qzone",
	};

	/**
	 * Returns the type-4 backup directory, creating it when missing; any exception is logged and
	 * turned into null, so callers must check for null.
	 */
	@TargetApi(8)
	public static File findBackupDir(Context context) {
		try {
			File file = new File(FileUtils.getBackupDirPath(context, 4));
			if (!file.exists() && !file.isDirectory()) {
				file.mkdirs();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			TbsLog.error("TbsDownload", "[TbsApkDownloader.backupApkPath] Exception is " + e.getMessage());
			return null;
		}
	}

	/**
	 * Returns the directory of the given type only if it already exists as a directory and holds
	 * the APK under the current name (the oversea name when isOversea is true, otherwise the
	 * non-decouple name); unlike findBackupDir it creates nothing.
	 */
	public static File findBackupDirOfType(Context context, int type) {
		File file = new File(FileUtils.getBackupDirPath(context, type));
		if (!file.exists() || !file.isDirectory()) {
			return null;
		}
		if (!new File(file, TbsFileNames.isOversea(context) ? "x5.oversea.tbs.org" : TbsFileNames.getApkFileName(false)).exists()) {
			return null;
		}
		return file;
	}

	public static void backupTbsApk(File source, Context context) {
		// Holding the TbsApkInfo class lock keeps two backups from interleaving their delete, copy
		// and marker steps.
		synchronized (TbsApkInfo.class) {
			if (source == null || !source.exists()) {
				return;
			}
			// Third-party apps keep no backup.
			if (TbsShareManager.isThirdPartyApp(context)) {
				return;
			}
			try {
				File backupDir = findBackupDir(context);
				if (backupDir == null)
					return;
				File dest;
				// Version type 1 stores the copy under the decouple name; any other value picks
				// the oversea or regular name.
				if (TbsPrefsHolder.getInstance(context).prefs.getInt("tbs_download_version_type", 0) == 1) {
					dest = new File(backupDir, TbsFileNames.getApkFileName(true));
				} else {
					dest = new File(backupDir, TbsFileNames.isOversea(context) ? "x5.oversea.tbs.org" : TbsFileNames.getApkFileName(false));
				}
				dest.delete();
				FileUtils.copyFile(source, dest);
				boolean isOversea = dest.getName().contains("tbs.org");
				boolean isDecouple = dest.getName().contains("x5.tbs.decouple");
				// Only oversea and decouple copies carry a marker, an empty file named prefix +
				// "." + version; with tbs_download_version 43600 it is prefix.43600.
				if (isDecouple || isOversea) {
					File[] list = backupDir.listFiles();
					Pattern pattern = Pattern.compile(TbsApkInfo.getBackupConfigPrefix(isDecouple) + "(.*)");
					File file;
					// Removes every existing marker of the same kind, so only the new version's
					// marker remains.
					for (File marker : list) {
						Matcher matcher = pattern.matcher(marker.getName());
						if (!matcher.find() || !marker.isFile() || !marker.exists()) {
							continue;
						}
						marker.delete();
					}
					// marker file named after the backed-up download version
					int downloadVersion = TbsPrefsHolder.getInstance(context).prefs.getInt("tbs_download_version", 0);
					file = new File(backupDir, TbsApkInfo.getBackupConfigPrefix(isDecouple) + "." + downloadVersion);
					// A marker that survived the deletion loop ends the backup here, before the
					// decouple copy below.
					if (file.exists()) {
						TbsLog.error("TbsDownload", "[TbsApkDownloader.backupTbsApk]delete bacup config file error ");
						return;
					}
					file.createNewFile();
				}
				// When the version type is not 1 and the source's version equals the stored
				// decouple core version, the same APK is also kept under the decouple name.
				if (TbsPrefsHolder.getInstance(context).prefs.getInt("tbs_download_version_type", 0) != 1
						&& TbsPrefsHolder.getInstance(context).prefs.getInt("tbs_decouplecoreversion", 0) == TbsApkInfo.getApkVersion(context,
								source)) {
					int responseCode = TbsPrefsHolder.getInstance(context).prefs.getInt("tbs_responsecode", 0);
					// Codes 3 and 5 only add a log line; the copy below runs for every code.
					if (responseCode == 5 || responseCode == 3) {
						TbsLog.info("TbsApkDownloader", "response code=" + responseCode + "return backup decouple apk");
					}
					File decoupleBackupFile = new File(backupDir, TbsFileNames.getApkFileName(true));
					// The decouple copy is replaced only when its version differs from the source,
					// so an equal copy is not rewritten.
					if (TbsApkInfo.getApkVersion(context, source) != TbsApkInfo.getApkVersion(context, decoupleBackupFile)) {
						decoupleBackupFile.delete();
						FileUtils.copyFile(source, decoupleBackupFile);
					}
					return;
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returns the first backup directory, in type order 4, 3, 2, 1, that holds the current APK, or
	 * null when none does or an exception occurs.
	 */
	@TargetApi(8)
	public static File findBackupApk(Context context) {
		try {
			File file = findBackupDirOfType(context, 4);
			if (file == null) {
				file = findBackupDirOfType(context, 3);
			}
			if (file == null) {
				file = findBackupDirOfType(context, 2);
			}
			if (file == null) {
				file = findBackupDirOfType(context, 1);
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			TbsLog.error("TbsDownload", "[TbsApkDownloader.backupApkPath] Exception is " + e.getMessage());
			return null;
		}
	}

	/**
	 * Deletes the finished and temporary download files, the regular and oversea backups and all
	 * marker files of both prefixes; the file named by getApkFileName(true) stays. Exceptions are
	 * ignored.
	 */
	public static void clearOldApks(Context context) {
		try {
			TbsDirs.getInstance();
			File downloadDir = TbsDirs.getDownloadDir(context);
			new File(downloadDir, "x5.tbs").delete();
			new File(downloadDir, "x5.tbs.temp").delete();
			File backupDir = findBackupDir(context);
			if (null != backupDir) {
				new File(backupDir, TbsFileNames.getApkFileName(false)).delete();
				new File(backupDir, "x5.oversea.tbs.org").delete();
				File[] files = backupDir.listFiles();
				Pattern pattern = Pattern.compile(TbsApkInfo.getBackupConfigPrefix(true) + "(.*)");
				for (File marker : files) {
					Matcher matcher = pattern.matcher(marker.getName());
					if (matcher.find() && marker.isFile() && marker.exists()) {
						marker.delete();
					}
				}

				Pattern pattern2 = Pattern.compile(TbsApkInfo.getBackupConfigPrefix(false) + "(.*)");
				for (File marker : files) {
					Matcher matcher = pattern2.matcher(marker.getName());
					if (matcher.find() && marker.isFile() && marker.exists()) {
						marker.delete();
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
