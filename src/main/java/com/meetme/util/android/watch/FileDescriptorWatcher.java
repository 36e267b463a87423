package com.meetme.util.android.watch;

import com.meetme.util.Streams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

@SuppressWarnings("unused")
public class FileDescriptorWatcher extends ForegroundWatcher {
    /**
     * Percent-of-limit levels; they must stay ascending because the scan in run stops at the first
     * level not yet exceeded.
     */
    public static final int[] LOG_FILL_THRESHOLDS = {25, 50, 75, 90, 95, 100, 125, 150, 200};

    /** Highest fd usage seen so far, in percent of the limit. */
    public int mMaxPercent;
    /**
     * Index of the first level not yet exceeded. It only grows, and equals the array length once
     * every level is passed.
     */
    public int mNextThresholdIndex;
    /** Cached limit since it won't change during the life of the process. */
    public int mLimit;

    @Override
    public final void run() {
        // The limit is read only while it is not positive, so a failed read is tried again on the
        // next run.
        if (mLimit <= 0) {
            final File limits = new File("/proc/self/limits");
            if (limits.exists()) {
                // Hard limit column will specify the open file limit of the process
                //$ cat /proc/self/limits
                //Limit                     Soft Limit           Hard Limit           Units
                //Max cpu time              unlimited            unlimited            seconds
                //Max file size             unlimited            unlimited            bytes
                //Max data size             unlimited            unlimited            bytes
                //Max stack size            8388608              unlimited            bytes
                //Max core file size        0                    unlimited            bytes
                //Max resident set          unlimited            unlimited            bytes
                //Max processes             14554                14554                processes
                //Max open files            32768                32768                files
                //Max locked memory         65536                65536                bytes
                //Max address space         unlimited            unlimited            bytes
                //Max file locks            unlimited            unlimited            locks
                //Max pending signals       14554                14554                signals
                //Max msgqueue size         819200               819200               bytes
                //Max nice priority         40                   40
                //Max realtime priority     0                    0
                //Max realtime timeout      unlimited            unlimited            us
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader(limits));
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Only the first "Max open files" line is used; the loop breaks right
                        // after handling it.
                        if (!line.startsWith("Max open files")) {
                            continue;
                        }

                        // Match the "Max open files" preamble, trim, parse digits before
                        // first space following the column of definition.
                        if (line.length() > 14) {
                            // The label is 14 characters long, so the text up to the next space is
                            // the first number column, e.g. "32768   32768   files" gives 32768.
                            final String substring = line.substring(14).trim();
                            mLimit = Integer.parseInt(substring.substring(0, substring.indexOf(" ")));
                        }

                        br.close();
                        break;
                    }
                } catch (NumberFormatException | IOException e) {
                    // A non-numeric value such as "unlimited" ends up here. mLimit stays 0, so the
                    // check below returns as well.
                    stop();
                } finally {
                    Streams.closeQuietly(br);
                }
            }
        }

        // Also reached when the limits file is missing or has no open-files line.
        if (mLimit == 0) {
            stop();
            return;
        }

        // /proc/self/fd is a link to a directory, the children of which
        // are the open file descriptors of the current process.
        final File fd = new File("/proc/self/fd");

        //$ ls -l /proc/self/fd
        //total 0
        //lrwx------. 1 user user 64 Mar  9 11:43 0 -> /dev/pts/0
        //lrwx------. 1 user user 64 Mar  9 11:43 1 -> /dev/pts/0
        //lrwx------. 1 user user 64 Mar  9 11:43 2 -> /dev/pts/0
        //lr-x------. 1 user user 64 Mar  9 11:43 63 -> /proc/5031/fd
        if (fd.exists() && fd.isDirectory()) {
            // listFiles returns null when the directory cannot be read.
            final File[] files = fd.listFiles();
            if (files == null) {
                stop();
                return;
            }

            final int open = files.length;
            // The float math keeps the fraction before rounding, e.g. 8200 open with a limit of
            // 32768 is 25.02, which rounds to 25.
            final int percent = Math.round((open * 100f) / mLimit);
            // mMaxPercent never goes down, so the thresholds only move forward when a new high is
            // reached.
            if (percent > mMaxPercent) {
                // Levels must be strictly exceeded: 60 moves the index past 25 and 50 to 75, while
                // exactly 50 leaves it on 50.
                while (mNextThresholdIndex < LOG_FILL_THRESHOLDS.length && percent > LOG_FILL_THRESHOLDS[mNextThresholdIndex]) {
                    mNextThresholdIndex++;
                }

                mMaxPercent = percent;
            }
        } else {
            // This platform doesn't support opening the /proc/self/fd as a directory, so we
            // can't determine the file descriptor usage of this process.
            stop();
        }
    }
}
