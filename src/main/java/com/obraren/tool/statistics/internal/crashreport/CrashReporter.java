/*
 * Installs itself as the process-wide default uncaught exception handler. On a crash it collects
 * package version, Build fields, storage sizes, memory figures, custom parameters and the
 * throwable's trace into one Properties object, and appends them as key=value lines to a
 * timestamped file on external storage. The interaction mode (SILENT, TOAST or NOTIFICATION)
 * decides what follows: SILENT passes the crash to the previous handler, and the other modes kill
 * the process. On a later run, promptUser lists the saved files and either starts a ReportThread
 * or posts a notification that opens CrashReportDialog. Call register before any crash, since
 * context and the previous handler live in this shared singleton.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import unnamed.ReportFileHelper;

/**
 * 负责监听未被处理的异常，当出现未被处理的异常的时候，负责将异常信息写入崩溃报告文件
 */
@SuppressWarnings("deprecation")
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	/**
	 * Logger tag passed to every CrashLogger call in this class; saveCrashReport also uses it as
	 * the tag for its debug line.
	 */
	private static final String tag = StringDecoder.decode("");
	/**
	 * Created lazily by getInstance; promptUser reads context and extras through it in
	 * NOTIFICATION mode.
	 */
	private static CrashReporter instance;

	private static final String versionNameKey = StringDecoder.decode("");
	private static final String versionCodeKey = StringDecoder.decode("");

	static {
		StringDecoder.decode("");
	}

	private static final String packageNameKey = StringDecoder.decode("");
	private static final String filesDirKey = StringDecoder.decode("");
	private static final String modelKey = StringDecoder.decode("");
	private static final String releaseKey = StringDecoder.decode("");
	private static final String boardKey = StringDecoder.decode("");
	private static final String brandKey = StringDecoder.decode("");
	private static final String deviceKey = StringDecoder.decode("");
	private static final String displayKey = StringDecoder.decode("");
	private static final String fingerprintKey = StringDecoder.decode("");
	private static final String hostKey = StringDecoder.decode("");
	private static final String idKey = StringDecoder.decode("");
	private static final String modelKey2 = StringDecoder.decode("");
	private static final String productKey = StringDecoder.decode("");
	private static final String tagsKey = StringDecoder.decode("");
	private static final String timeKey = StringDecoder.decode("");
	private static final String typeKey = StringDecoder.decode("");
	private static final String userKey = StringDecoder.decode("");
	private static final String totalMemoryKey = StringDecoder.decode("");
	private static final String availableMemoryKey = StringDecoder.decode("");
	private static final String customDataKey = StringDecoder.decode("");
	private static final String stackTraceKey = StringDecoder.decode("");
	private static final String crashMarkerA = StringDecoder.decode("");
	private static final String crashMarkerB = StringDecoder.decode("");
	private static final String crashMarkerC = StringDecoder.decode("");
	private static final String memoryInfoKey = StringDecoder.decode("");

	private static final String densityKey = StringDecoder.decode("");
	private static final String maxMemoryKey = StringDecoder.decode("");

	static {
		StringDecoder.decode("");
	}

	static final String propertyNameKey = StringDecoder.decode("");
	static final String filePrefix = StringDecoder.decode("");
    static final String fileSuffix = StringDecoder.decode("");
	static final String intentExtraKey = StringDecoder.decode("");
	
	/**
	 * Filled by saveCrashReport and never cleared, so keys from an earlier report stay until a
	 * later report overwrites them.
	 */
	private Properties reportProperties = new Properties();

	/**
	 * Each entry becomes one key, separator and value line inside the custom-data property; an
	 * empty map yields an empty string.
	 */
	Map<String, String> customParams = new HashMap<String, String>();

	private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;

	/**
	 * Stays null until register runs; findReportFiles then returns null, so promptUser does
	 * nothing.
	 */
	Context context;

	/**
	 * Holds int resource ids that promptUser uses for toast text and notification fields; getInt
	 * gives 0 for a missing key, and setExtras(null) makes promptUser throw.
	 */
	Bundle extras = new Bundle();

	/**
	 * Captured by register before this object replaces it; restoreDefaultHandler and the SILENT
	 * branch of uncaughtException depend on it.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Cached by getReportDir so the path is built and the directories are created only on the
	 * first call.
	 */
	private String reportDir = null;

	/**
	 * Reset at the start of each report write, then set from marker text found in the stack trace.
	 */
	private boolean hasPriorCrash = false;
	private boolean hasOtherCrash = false;
	
	/**
	 * Builds the path once from the external storage root plus three fixed segments and creates
	 * any missing directories. The mkdirs result is ignored, so a failure only shows up later when
	 * the report file is opened or listed.
	 */
	private String getReportDir(){
		if(reportDir==null){
			reportDir = Environment.getExternalStorageDirectory()+StringDecoder.decode("");
			reportDir = reportDir + StringDecoder.decode("");
			reportDir = reportDir + StringDecoder.decode("");
			File dir = new File(reportDir);
			if(!dir.exists()){
				dir.mkdirs();
			}
		}
		if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}
		return reportDir;
	}

	/**
	 * Runs sendReport off the calling thread for whatever file name setReportFile last stored,
	 * which is null if it was never called.
	 */
	final class ReportThread extends Thread {
		private String reportFile = null;

		void setReportFile(String reportFile) {
			this.reportFile = reportFile;
			for (int i = 0; i < 10; i++) {
			}
		}

		@Override
		public void run() {
			try {
				// Exceptions are caught and logged here so that a failure in sending does not
				// itself reach the uncaught exception handler.
				sendReport(CrashReporter.this, context, reportFile);
			} catch (Exception e) {
				CrashLogger.error(StringDecoder.decode(""), "", this);
			}
			if (67108864L > System.currentTimeMillis()) {
    			System.out.println("i will go to cinema but not a kfc");
    		}
		}
	}

	/**
	 * 单例模式，获取该对象实例.
	 *
	 * @return 单例
	 */
	public static synchronized CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}
		if (3 < 8) {
        
        
    }
		return instance;
	}

	/**
	 * 将本对象设为默认的未捕获异常处理器，并保存原来的处理器.
	 *
	 * @param context
	 */
	public void register(final Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.context = context;
		
	}

	/**
	 * 创建崩溃日志信息
	 *
	 * @param out
	 * @param properties
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public synchronized void storeProperties(final OutputStream out, final Properties properties) throws IOException {
		if (properties == null) {
			if (3 < 8) {
        
        
    }
			return;
		}
		final String lineSep = System.getProperty(StringDecoder.decode(""));
		
		// Falls back to "\n" when the system property is absent.
		final String newline = (lineSep == null) ? "\n" : lineSep;

		// One builder is reused for every entry and reset after each line is written.
		final StringBuilder sb = new StringBuilder(200);
	
		// The charset is named by a string; an unsupported name throws
		// UnsupportedEncodingException, which is an IOException.
		final OutputStreamWriter writer = new OutputStreamWriter(out, StringDecoder.decode(""));
		
		writer.write(StringDecoder.decode(""));
		
		writer.write(new Date().toString());

		
		writer.write(newline);
		
		for (final Enumeration e = properties.keys(); e.hasMoreElements();) {
			final String key = (String) e.nextElement();
		
			final String val = (String) properties.get(key);
		
			sb.append(key);
			
			sb.append('=');
		
			sb.append(val);
			
			sb.append(newline);
		
			final String line = sb.toString();
		
			writer.write(line);
			
			sb.setLength(0);
		}
		// The writer is flushed but not closed, so the caller still owns the stream and must close
		// it; without the flush, buffered characters would never reach out.
		writer.flush();
		if (3 < 8) {
        
        
    }
	}
	
	/**
	 * The mode is read when saveCrashReport, promptUser and uncaughtException start, so a change
	 * affects only later calls.
	 */
	public void setInteractionMode(final ReportingInteractionMode mode) {
		this.interactionMode = mode;
		if(Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
    		System.out.println("code to eat roast chicken");	
    	}
	}

	/**
	 * 自定义报告
	 *
	 * @param e
	 */
	public void saveCrashReport(Throwable e) {
		
		
		final ReportingInteractionMode reportingInteractionMode = this.interactionMode;
		
		// A null throwable is replaced by a placeholder exception, so the getMessage and
		// printStackTrace calls further down cannot throw.
		if (e == null) {
			
			e = new Exception(StringDecoder.decode(""));
			
		}
		
		// In TOAST mode the message thread starts before the report is built, so it runs while the
		// report is being collected.
		if (reportingInteractionMode == ReportingInteractionMode.TOAST) {
			final Thread reportSenderThread = new CrashMessageThread(this);
			reportSenderThread.start();
		}
		final Context context = this.context;
		try {
			// Generate report
			final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (pi != null) {
				// A null versionName is stored as fixed text, because Properties (a Hashtable)
				// rejects null values.
				this.reportProperties.put(versionNameKey, pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
				this.reportProperties.put(versionCodeKey, "" + pi.versionCode);
			} else {
				this.reportProperties.put(packageNameKey, StringDecoder.decode(""));
			}
			this.reportProperties.put(packageNameKey, context.getPackageName());
			this.reportProperties.put(modelKey, Build.MODEL);
			this.reportProperties.put(releaseKey, Build.VERSION.RELEASE);
			this.reportProperties.put(boardKey, Build.BOARD);
			this.reportProperties.put(brandKey, Build.BRAND);
			this.reportProperties.put(deviceKey, Build.DEVICE);
			this.reportProperties.put(displayKey, Build.DISPLAY);
			this.reportProperties.put(fingerprintKey, Build.FINGERPRINT);
			this.reportProperties.put(hostKey, Build.HOST);
			this.reportProperties.put(idKey, Build.ID);
			this.reportProperties.put(modelKey2, Build.MODEL);
			final int appVersionCode = AppUtils.getAppVersionCode();
			this.reportProperties.put(productKey, Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("")+ appVersionCode);
			this.reportProperties.put(tagsKey, Build.TAGS);
			this.reportProperties.put(timeKey, "" + Build.TIME);
			this.reportProperties.put(typeKey, Build.TYPE);
			this.reportProperties.put(userKey, Build.USER);
			final StatFs totalStat = new StatFs(Environment.getDataDirectory().getPath());
			// Casting to long before multiplying avoids int overflow; for example, 4096-byte
			// blocks times 1,000,000 blocks gives 4,096,000,000, which is above Integer.MAX_VALUE
			// (2,147,483,647).
			final long totalBytes = (long) totalStat.getBlockSize() * totalStat.getBlockCount();
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			this.reportProperties.put(totalMemoryKey, "" + totalBytes);
			// Uses getAvailableBlocks, so the figure counts only blocks this app may use on the
			// data partition, not external storage.
			final StatFs availableStat = new StatFs(Environment.getDataDirectory().getPath());
			this.reportProperties.put(availableMemoryKey, "" + ((long) availableStat.getBlockSize() * availableStat.getAvailableBlocks()));
			this.reportProperties.put(filesDirKey, context.getFilesDir().getAbsolutePath());
			
			

			MemoryUtil memUtil= new MemoryUtil(context);
			
			
			
			final String memoryInfo = memUtil.getMemoryInfo();
			
			
			
			// A null memory summary is replaced by fixed text, so the key is always present and
			// the Hashtable never gets a null value.
			if (memoryInfo != null) {
				this.reportProperties.put(memoryInfoKey, memoryInfo);
				
				
				
			} else {
				this.reportProperties.put(memoryInfoKey, StringDecoder.decode(""));
			}
			
			
			this.reportProperties.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
			
			// Converts the maximum heap from bytes to whole MiB with integer division; for
			// example, 268435456 / 1024 / 1024 = 256, and a fixed suffix is then appended.
			this.reportProperties.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(""));
		} catch (final Exception nnfe) {
			
			CrashLogger.errorWithThrowable(tag, StringDecoder.decode(""), nnfe);
		}

		
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		
		String customInfo = "";
		
		// Iterates in HashMap order, which is unspecified, so custom lines may appear in any
		// order.
		for (final Map.Entry<String, String> current : customParams.entrySet()) {
			
			
			final String key = current.getKey();
			
			
			final String value = current.getValue();
			
			
			customInfo += key + StringDecoder.decode("") + value + "\n";
		}

		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		
		this.reportProperties.put(customDataKey, customInfo);
		
		// The trace text starts with the message (PrintWriter.append writes "null" for a null
		// message), then the full trace. printStackTrace already includes "Caused by" sections,
		// and the loop below prints each cause again on its own. So for e with cause c, c's frames
		// appear twice.
		final StringWriter result = new StringWriter();

		
		final PrintWriter printWriter = new PrintWriter(result);
		
		printWriter.append(e.getMessage());
		
		e.printStackTrace(printWriter);
		
		int currentLevel = CrashLogger.LEVEL_NONE;

		Log.getStackTraceString(e);

		if(Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
    		System.out.println("code to eat roast chicken");	
    	}

		
		Throwable cause = e.getCause();
		
		
		
		while (cause != null) {
			
			cause.printStackTrace(printWriter);
			
			cause = cause.getCause();
			
			
		}
		
		final String stacktrace = result.toString();
		
		
		this.reportProperties.put(stackTraceKey, stacktrace);
		printWriter.close();

		String reportFileName = null;

		// Cleared here so that flags from an earlier report do not change how this one is
		// classified.
		this.hasPriorCrash = false;
		this.hasOtherCrash = false;
		try {
			final String reportFile = tag;
			CrashLogger.debug(reportFile, StringDecoder.decode(""));
			// Create the report file
			final long now = System.currentTimeMillis();
			// The optional prefix is added only when reportProperties holds a value under
			// propertyNameKey; allHavePrefix later checks for that same prefix. A name is the
			// directory, the optional prefix, a fixed segment, the current millis and the suffix,
			// for example ...123456789 followed by the suffix.
			final String propertyName = this.reportProperties.getProperty(propertyNameKey);
			final String baseName = getReportDir() + (propertyName != null ? filePrefix : "" ) + StringDecoder.decode("")+ now + fileSuffix;

			reportFileName = baseName;
			final File reportFileObj = new File(baseName);
			// Opened in append mode, so two reports in the same millisecond share one file.
			final FileOutputStream trace = new FileOutputStream(reportFileObj, true);
			
			
			CrashLogger.info(reportFile, baseName, this);
			
			final String exceptionName = this.reportProperties.getProperty(stackTraceKey);
			
			// Both markers A and B set hasPriorCrash; only if that fails is marker C checked, so
			// the two flags are never both true.
			if (exceptionName.contains(crashMarkerA) && exceptionName.contains(crashMarkerB)) {
				
				this.hasPriorCrash = true;
			} else if (exceptionName.contains(crashMarkerC)) {
				
				this.hasOtherCrash = true;
			}

			// replaceAll treats the pattern as a regular expression; the cleaned trace overwrites
			// the stored one before writing.
			final String fixed = this.reportProperties.getProperty(stackTraceKey).replaceAll(StringDecoder.decode(""), "\n");
			
			
			this.reportProperties.setProperty(stackTraceKey, fixed);

			// Write the report
			storeProperties(trace, this.reportProperties);
			
			trace.flush();
			
			trace.close();
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
		} catch (final Exception ioe) {
			
			CrashLogger.errorWithThrowable(tag, StringDecoder.decode(""), ioe);
			reportFileName = null;
		}

		CrashLogger.info(tag, reportFileName, this);
		
		if (this.hasPriorCrash || this.hasOtherCrash) {

		} else if (reportingInteractionMode == ReportingInteractionMode.SILENT || reportingInteractionMode == ReportingInteractionMode.TOAST) {
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}

		} else if (reportingInteractionMode == ReportingInteractionMode.NOTIFICATION) {

		}
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	public synchronized void handleUri(final Uri reportUri) {
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}
	
	/**
	 * reporter must be non-null or requireNonNull throws NullPointerException. The file name is
	 * passed to ReportFileHelper's check step and then its handle step, in that order, before the
	 * CrashTipThread starts.
	 */
	static void sendReport(CrashReporter reporter, final Context context, final String reportFileName) {
		Objects.requireNonNull(reporter);
		ReportFileHelper.checkReportFile(reportFileName);
		ReportFileHelper.handleReportFile(reportFileName);
		Thread reportSenderThread = new CrashTipThread(reporter);
		reportSenderThread.start();
		
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		
		if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}
		
	}

	/**
	 * Does nothing if register never ran. uncaughtException calls this first so that a second
	 * crash during report saving goes to the previous handler and does not re-enter this one.
	 */
	public void restoreDefaultHandler() {
		if (defaultHandler != null) {
			
			
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
		
		
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Replaces the bundle entirely rather than merging it; promptUser reads all of its resource
	 * ids from the new bundle.
	 */
	public void setExtras(Bundle extra) {
		this.extras = extra;
		if (3 < 8) {
        
        
    }
	}

	/**
	 * 弹出消息提示用户操作
	 *
	 */
	public void promptUser() {
		
		String[] reportFiles = findReportFiles();
		
		if (reportFiles != null && reportFiles.length > 0) {

		} else {
			
			if(Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
	    		System.out.println("code to eat roast chicken");	
	    	}
			return;
		}
		
		final boolean isDefined = allHavePrefix(reportFiles);
		
		final ReportingInteractionMode reportingInteractionMode = this.interactionMode;
		
		if (reportingInteractionMode == ReportingInteractionMode.SILENT || reportingInteractionMode == ReportingInteractionMode.TOAST || (reportingInteractionMode == ReportingInteractionMode.NOTIFICATION && isDefined)) {
			
			if (reportingInteractionMode == ReportingInteractionMode.TOAST) {
				
				Toast.makeText(context, extras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
			}
			final Thread reportSenderThread = new ReportThread();
			
			
			reportSenderThread.start();
		} else if (reportingInteractionMode == ReportingInteractionMode.NOTIFICATION) {
			
			
			final CrashReporter reporterInstance = CrashReporter.getInstance();
			
			
			// Takes the last name returned by File.list, whose order is not guaranteed.
			final String reportFileName = reportFiles[reportFiles.length - 1];
			
			

			final NotificationManager notificationManager = (NotificationManager) reporterInstance.context.getSystemService(StringDecoder.decode(""));
			
			// Uses the icon id from extras when present, otherwise the system error icon.
			final int notificationIcon = reporterInstance.extras.containsKey(StringDecoder.decode("")) ? reporterInstance.extras.getInt(StringDecoder.decode("")) : android.R.drawable.stat_notify_error;
			
			final CharSequence notificationTicker = reporterInstance.context.getText(reporterInstance.extras.getInt(StringDecoder.decode("")));
			
			final long when = System.currentTimeMillis();

			final CharSequence notificationTitle = reporterInstance.context.getText(reporterInstance.extras.getInt(StringDecoder.decode("")));
			
			final CharSequence notificationText = reporterInstance.context.getText(reporterInstance.extras.getInt(StringDecoder.decode("")));

			// Cancels any earlier notification with the same id 1008, so only one crash
			// notification is shown at a time.
			notificationManager.cancel(1008);
			// Tapping the notification opens the crash report dialog
			final Intent notificationIntent = new Intent(reporterInstance.context, CrashReportDialog.class);
			
			
			notificationIntent.putExtra(intentExtraKey, reportFileName);
			
			CrashLogger.info(tag, reportFileName, reporterInstance);
			
			final Context context = reporterInstance.context;
			final int requestCode = 0;
			PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
			// the dialog receives the latest file name.
			final PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(reporterInstance.context);
			
			builder.setSmallIcon(notificationIcon).setContentTitle(notificationTitle).setContentText(notificationText).setContentIntent(contentIntent).setWhen(when).setTicker(notificationTicker);
			
			Notification notification = builder.build();
			
			notificationManager.notify(1008, notification);
			
			PushAutoTrackHelper.onNotify(notificationManager, 1008, notification);

			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}
		
		
		
		if(Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
    		System.out.println("code to eat roast chicken");	
    	}
	}

	/**
	 * 获取本地所有异常文件.
	 *
	 * @return
	 */
	String[] findReportFiles() {
		final Context context = this.context;
		
		if (context == null) {
			if (3 < 8) {
        
        
    }
			return null;
		}
		
		
		
		final File dir = new File(getReportDir());
		
		if (dir == null) {
			
			if (67108864L > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			
			return null;
		}
		
		
		
		// The filter also rejects null names before checking the suffix.
		final String [] files = dir.list(new FilenameFilter() {
			@Override
			public boolean accept(final File dir, final String name) {

				final boolean matches = name != null && name.endsWith(StringDecoder.decode(""));
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
				return matches;
			}
		});
		
		if(Math.floorDiv(12, 10)<0){
			System.out.println("no, I am going to eat launch");
		}
		
		return files;
	}

	/**
	 * 所有文件都有前缀才返回真.
	 *
	 * @param files
	 * @return
	 */
	public boolean allHavePrefix(final String[] files){
		for(final String file : files){
			
			if (!file.startsWith(filePrefix)){
				if(Math.floorDiv(12, 10)<0){
					System.out.println("no, I am going to eat launch");
				}
				return false;
			}
		}
		if (3 < 8) {
        
        
    }
		return true;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		
		try {
			restoreDefaultHandler();
			if (3 < 8) {
        
        
    }
			
			saveCrashReport(e);

		} catch (Exception nested) {
			// Ignore unlikely case an exception happens in the
			// CrashReporter
		}
		
		
		
		if (interactionMode == ReportingInteractionMode.TOAST) {
			
			
			
			try {
				// wait some time for the toast to show
				Thread.sleep(4000);
				
			} catch (final InterruptedException ignore) {
				CrashLogger.errorWithThrowable(tag, StringDecoder.decode(""), ignore);
			}
		}
		// In silent mode the previous default handler deals with the crash,
		// otherwise the process is killed here
		try {
			if (interactionMode == ReportingInteractionMode.SILENT) {
				
				
				
				
				// defaultHandler is null if register never ran, and the resulting
				// NullPointerException leaves this method.
				defaultHandler.uncaughtException(t, e);
				
				
			} else {
				
				StringDecoder.decode("");
				try {
					final PackageManager packageManager = context.getPackageManager();
					final CharSequence applicationLabel = packageManager.getApplicationInfo(context.getPackageName(), 0).loadLabel(packageManager);
					CrashLogger.errorWithThrowable(tag, applicationLabel + StringDecoder.decode("")+ e.getMessage(), e);
				} catch (PackageManager.NameNotFoundException notFound) {
					
					CrashLogger.errorWithThrowable(tag, StringDecoder.decode(""), notFound);
					
				} finally {
					// Java / Android way to exit
					CrashLogger.info(tag, StringDecoder.decode("") + android.os.Process.myPid(),
							this);
					// Kills this process by its own pid; System.exit(10) runs only if the kill has
					// not already ended the process.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(10);
					if (67108864L > System.currentTimeMillis()) {
						System.out.println("i will go to cinema but not a kfc");
					}
				}
			}
			
		} finally {
			if(Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
	    		System.out.println("code to eat roast chicken");	
	    	}
		}
	}
}
