/*
 * Sends java.util.logging records from the Any extension functions through one root handler. That
 * handler writes each record to Android logcat, can append it to a per-day log file, and forwards
 * it as DebugData to AdvancedLoggingHelper. setup() installs the handler on the root logger and
 * lowers its level to FINE so logD records pass. publish() finds the first calling frame outside
 * the handler and builds two message variants, one for logcat and one for the file. What publish()
 * does depends on the companion's mutable flags and paths, which every handler instance shares.
 * The first time each day's file is needed, older .log files in the directory are zipped away.
 */
package com.selmemex.ats.util

import android.util.Log
import com.selmemex.ats.LRAtsManagerHelper
import com.selmemex.ats.model.DebugData
import com.selmemex.ats.model.LogInfo
import com.selmemex.ats.model.getStoredDealIDs
import com.selmemex.ats.model.getStoredEnvelope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loggers are keyed by simple class name, so classes with the same simple name in different
 * packages share one logger.
 */
internal fun Any.getLogger(): Logger {
    return Logger.getLogger(this::class.java.simpleName)
}

/**
 * A null message becomes an empty string; FINE is later shown as "DEBUG " and sent to logcat as
 * Log.DEBUG.
 */
internal fun Any.logD(message: String?) {
    this.getLogger().log(Level.FINE, message ?: "")
}

internal fun Any.logI(message: String?) {
    this.getLogger().log(Level.INFO, message ?: "")
}

internal fun Any.logW(message: String?) {
    this.getLogger().log(Level.WARNING, message ?: "")
}

internal fun Any.logE(message: String?) {
    this.getLogger().log(Level.SEVERE, message ?: "")
}

internal class SelmeMexLoggingHandler: Handler(){

    public override fun close() { }

    public override fun flush() { }

    /**
     * A record whose loggerName is null gives null == false, which is false, so it is dropped just
     * like okhttp3 records.
     */
    override fun isLoggable(record: LogRecord?): Boolean {
        return super.isLoggable(record) && record != null &&
                record.loggerName?.contains("okhttp3") == false
    }

    override fun publish(record: LogRecord?) {
        if (isLoggable(record)) {
            val stackTrace = Thread.currentThread().stackTrace
            // Index of the first frame (from 7 on) outside this handler, 0 if there is none
            val stackTraceFirstUserLevelElementIndex = stackTrace.drop(7).indexOfFirst {
                val name = it.className ?: ""
                !name.contains("SelmeMexLoggingHandler")
            }.let { if (it == -1) 0 else it + 7 }

            // If no frame outside the handler is found, the record is dropped entirely and never
            // reaches logcat or the file.
            if (stackTraceFirstUserLevelElementIndex != 0) {
                val stackElement = stackTrace[stackTraceFirstUserLevelElementIndex]
                // CONFIG, FINER, FINEST and custom levels fall through to Log.DEBUG, and a null
                // level counts as FINE.
                val alogPriority = when (record?.level?.intValue() ?: Level.FINE.intValue()) {
                    Level.SEVERE.intValue() -> {
                        Log.ERROR
                    }
                    Level.WARNING.intValue() -> {
                        Log.WARN
                    }
                    Level.INFO.intValue() -> {
                        Log.INFO
                    }
                    Level.FINE.intValue() -> {
                        Log.DEBUG
                    }
                    else -> {
                        Log.DEBUG
                    }
                }
                val calendar = Calendar.getInstance()
                val date = "${DateTimeHandler.calendarToDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", calendar)} "
                // The logcat text has the form "<date> INFO com.selmemex.ats 2.10.0 [bundle]
                // (Foo.kt:42) bar() msg". The bracketed bundle id appears only when verbose
                // logging is on and the id is non-empty.
                var tagMessage = date +
                        "${getLogLevel(record?.level ?: Level.FINE)}" +
                        "com.selmemex.ats 2.10.0" +
                        if (isLoggingEnabled == true && !originAppBundleId.isNullOrEmpty()) {
                            " [${originAppBundleId}]"
                        }
                        else {
                            ""
                        } +
                        " ${getClassName(stackElement)}" +
                        getMethodName(stackElement) + record?.message
                // The file text has no package or bundle id but includes the thread name. Its
                // trailing newline comes before any exception text appended below.
                var fileMessage = date +
                        "${getLogLevel(record?.level ?: Level.FINE)}" +
                        "2.10.0" +
                        " ${getClassName(stackElement)}" +
                        getMethodName(stackElement) +
                        "${Thread.currentThread().name}: " + record?.message + "\n"

                if (record?.thrown != null) {
                    val exeptionString = ": " + Log.getStackTraceString(record.thrown)
                    tagMessage += exeptionString
                    fileMessage += exeptionString
                }

                try {
                    // Only an explicit false limits logcat to WARN and ERROR. A null value takes
                    // the else branch and prints every level.
                    if (isLoggingEnabled == false) {
                        if (Log.WARN == alogPriority || Log.ERROR == alogPriority) {
                            Log.println(
                                alogPriority,
                                "SelmeMexLogger",
                                tagMessage
                            )
                        }
                    } else {
                        Log.println(
                            alogPriority,
                            "SelmeMexLogger",
                            tagMessage
                        )
                    }

                    // The dated file is re-resolved on every record so output moves to a new file
                    // when the day changes. If logFilePath is null, logFile keeps its previous
                    // value, and nothing is written when that value is null.
                    if (isLoggingToFileEnabled == true) {
                        logFilePath?.let {
                            generateTodayDebugLog(it)
                        }

                        logFile?.appendText(fileMessage)

                    }

                    // Advanced logging
                    val configurationProvider = LRAtsManagerHelper.configurationProvider
                    val configuration = configurationProvider?.configuration
                    // A new Main-dispatcher coroutine is launched for each record, and
                    // configuration is read before the launch. The surrounding try covers only
                    // starting the coroutine; failures inside it are not caught here.
                    CoroutineScope(Dispatchers.Main).launch {
                        val log = LogInfo(
                            message = record?.message,
                            type = getLogLevel(record?.level ?: Level.FINE),
                            lineName = stackElement.className,
                            methodName = getMethodName(stackElement),
                            lineNumber = stackElement.lineNumber,
                            time = calendar.timeInMillis.toDouble()
                        )

                        val storedPubRailSignalDealIDs = getStoredDealIDs()
                        val storedPubRailSignalEnvelope: List<String> = getStoredEnvelope()

                        val debugData = DebugData(
                            log = log,
                            storedPubRailSignalDealIDs = storedPubRailSignalDealIDs,
                            storedPubRailSignalEnvelope = storedPubRailSignalEnvelope
                        )
                        AdvancedLoggingHelper.sendLog(debugData, configuration = configuration)
                    }
                }
                catch (e: Exception) {
                    // The error is reported with Log.e directly rather than through the logger, so
                    // it does not pass back through this handler.
                    Log.e("SelmeMexLoggingHandler", "Error logging message", e)
                }
            }
        }
    }

    companion object {
        /**
         * logFilePath is used as the directory that holds the dated files. logFile is the current
         * day's file, assigned by generateTodayDebugLog.
         */
        var logFilePath: File? = null
        internal var logFile: File? = null

        /**
         * For isLoggingToFileEnabled, null behaves like false; for isLoggingEnabled, null behaves
         * like true.
         */
        var isLoggingEnabled: Boolean? = false
        var isLoggingToFileEnabled: Boolean? = false
        var originAppBundleId: String? = null

        /**
         * For lambda frames named invoke, the name is taken from the class name instead. For
         * example, "com.x.Foo$bar$1" becomes "bar() ". A class name with no "$" is used whole, so
         * "com.x.Foo" becomes "com.x.Foo() ". Method names like "foo$default" become "foo() ".
         */
        private fun getMethodName(stackTraceElement: StackTraceElement): String {
            var methodName = stackTraceElement.methodName
            if (methodName.startsWith("invoke")) {
                val className = stackTraceElement.className.substringAfter("$", stackTraceElement.className)
                methodName = "${className.substringBefore("$")}() "
            }
            else if (methodName.contains("$")) {
                methodName = "${methodName.substringBefore("$")}() "
            }
            else {
                methodName = "${stackTraceElement.methodName}() "
            }

            return methodName
        }

        /**
         * Despite its name, this returns the source file and line, such as "(Foo.kt:42) ". A
         * missing file name prints as "null".
         */
        private fun getClassName(stackTraceElement: StackTraceElement): String {
            return "(${stackTraceElement.fileName}:${stackTraceElement.lineNumber}) "
        }

        /**
         * Builds "<dir>/yyyy-MM-dd.log". mkdir creates only the last directory level. Zipping and
         * file creation happen only when today's file does not yet exist, so they run at most once
         * per day while that file survives.
         */
        @Throws(IOException::class)
        internal fun generateTodayDebugLog(path: File) {
            val calendar = Calendar.getInstance()
            val logFileStringPath = "${path.absoluteFile}/${DateTimeHandler.calendarToDate("yyyy-MM-dd", calendar)}.log"

            logFile = File(logFileStringPath)

            if (!path.exists()) {
                path.mkdir()
            }

            val todaysLog = logFile
            if (todaysLog != null && !todaysLog.exists()) {
                // Zip every single log that might exist
                path.listFiles()?.let {
                    val logFilesToZip = mutableListOf<File>()

                    it.forEach {
                        val extension = it.extension.lowercase(Locale.ROOT)
                        println(extension)

                        val extWithCommas = ".${it.extension.lowercase(Locale.ROOT)}"
                        // The extension is lowercased before comparison, so "X.LOG" is zipped as
                        // well.
                        if (extWithCommas == ".log") {
                            logFilesToZip.add(it)
                        }
                    }

                    logFilesToZip.forEach { logFileToZip ->
                        val zipFileStringPath = logFileToZip.absolutePath.replace(".log", ".zip")
                        val zipFile = File(zipFileStringPath)
                        try {
                            // Each zip holds one entry named after the log, and the whole file is
                            // read into memory. The original is deleted only after the stream
                            // closes without an exception; otherwise the .log file stays in place.
                            ZipOutputStream(FileOutputStream(zipFile)).use { out ->
                                val name = logFileToZip.name
                                out.putNextEntry(ZipEntry(name))
                                out.write(logFileToZip.readBytes())
                                out.closeEntry()
                            }

                            logFileToZip.delete()
                        }
                        catch (e: ZipException) {
                            Log.w("SelmeMexLoggingHandler", "Log file exception: ${e.message}")
                        }
                        catch (e: Exception) {
                            Log.w("SelmeMexLoggingHandler", "Log file exception: ${e.message}")
                        }
                    }
                }

                // Now create a fresh new log
                todaysLog.createNewFile()
            }
        }

        /**
         * Each label ends with a space so it can be concatenated directly. Any other level maps to
         * an empty string, so no label is printed for it.
         */
        private fun getLogLevel(level: Level): String {
            return  when (level.intValue()) {
                Level.SEVERE.intValue() -> {
                    "ERROR "
                }
                Level.WARNING.intValue() -> {
                    "WARNING "
                }
                Level.INFO.intValue() -> {
                    "INFO "
                }
                Level.FINE.intValue() -> {
                    "DEBUG "
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Every existing root handler, including any platform default, is removed so records are
         * not printed twice. Calling setup() again replaces the handler rather than adding
         * another. originAppBundleId stays null when there is no context.
         */
        internal fun setup() {
            val manager = LogManager.getLogManager()
            val logger = manager.getLogger("")
            logger.handlers.forEach {
                logger.removeHandler(it)
            }
            logger.addHandler(SelmeMexLoggingHandler())
            logger.level = Level.FINE
            originAppBundleId = LRAtsManagerHelper.context?.packageName
        }
    }
}
