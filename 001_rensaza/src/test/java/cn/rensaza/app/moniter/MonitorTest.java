/*
 * Checks the first run time of the nightly task against the monitor's start time, and tests the
 * helpers that read the folder list from the properties file and measure and empty a folder.
 */
package cn.rensaza.app.moniter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.rensaza.common.context.DataBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The timer joined to the start (init-class) and the clean-up folders of ClearFilepathConfig.properties
 */
public class MonitorTest {

	@Test
	public void theTimerFirstRunsAtElevenPmToday() {
		ExecuteTaskByInitMailinfo task = new ExecuteTaskByInitMailinfo();
		task.init();
		long first = MoiniterUtils.getMoiniterInstance().getStartTime().getTime() / 1000;
		// One day in milliseconds, the task's repeat period.
		long period = 24 * 60 * 60 * 1000;
		// before the first run the task reports one period earlier; after 23:00 it has already run once
		long scheduled = task.scheduledExecutionTime();
		// Compared in whole seconds. Started at 10:00 with a first run at 23:00,
		// scheduledExecutionTime reports 23:00 of the day before, so adding one period matches.
		// After 23:00 it reports today's 23:00 itself.
		assertTrue(scheduled + " " + first, (scheduled + period) / 1000 == first || scheduled / 1000 == first);
		task.release();
	}

	@Test
	public void foldersAreMeasuredAndEmptiedButKept() throws Exception {
		Set<String> names = new HashSet<String>();
		for (Object o : ClearFilepathProperties.readPropertiesBySize())
			names.add(((DataBus) o).getValue("wjfilepath"));
		// The listed entries must be exactly these two labels.
		assertEquals(new HashSet<String>(java.util.Arrays.asList("上传临时目录", "下载临时目录")), names);

		File dir = new File(System.getProperty("java.io.tmpdir"), "j11-clear");
		new File(dir, "sub").mkdirs();
		write(new File(dir, "a.bin"), 1024);
		write(new File(dir, "sub/b.bin"), 1536);
		// Two files and one subfolder give the count 3, and 1024 + 1536 = 2560 bytes, divided by
		// 1024, gives 2.50K.
		assertArrayEquals(new String[] { "3", "2.50K" }, ClearFilepathProperties.getFileSize(dir.getPath()));
		ClearFilepathProperties.execClearFileForder(dir.getPath());
		assertTrue(dir.isDirectory());
		// The folder itself stays but holds no entries.
		assertEquals(0, dir.list().length);
		// A path that does not exist gives zeros instead of an exception.
		assertArrayEquals(new String[] { "0", "0" }, ClearFilepathProperties.getFileSize("/nonexistent/j11"));
	}

	private static void write(File f, int size) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[size]);
		out.close();
	}
}
