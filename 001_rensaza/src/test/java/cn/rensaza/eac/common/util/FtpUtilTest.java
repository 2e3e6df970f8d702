package cn.rensaza.eac.common.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Test;

/**
 * FTP: FtpUtil's upload and download against an FTP server on loopback (Apache FtpServer at the
 * address, port and account FtpUtil uses); its local "d:/..." paths resolve under the working folder
 */
public class FtpUtilTest {

	@Test
	public void aFileGoesUpAndAnotherComesDown() throws Exception {
		File home = new File(System.getProperty("java.io.tmpdir"), "j11-ftp");
		new File(home, "0620_dow").mkdirs();
		byte[] remote = "远程文件".getBytes("UTF-8"), local = "zip bytes".getBytes("UTF-8");
		write(new File(home, "0620_dow/fuck_dow.txt"), remote);
		File d = new File("d:");
		new File(d, "ftp").mkdirs();
		write(new File(d, "ftp/test.zip"), local);

		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(2121);
		sf.addListener("default", lf.createListener());
		BaseUser user = new BaseUser();
		user.setName("admin");
		user.setPassword("PASSWORD_PLACEHOLDER");
		user.setHomeDirectory(home.getPath());
		// WritePermission lets this user store files, which the upload needs.
		user.setAuthorities(Arrays.<Authority> asList(new WritePermission()));
		sf.getUserManager().save(user);
		FtpServer server = sf.createServer();
		server.start();
		try {
			// Upload runs first; the effects of both calls are checked through the files on each
			// side.
			FtpUtil.testUpload();
			FtpUtil.testDownload();
			assertArrayEquals(local, Files.readAllBytes(new File(home, "fuck_up.zip").toPath()));
			assertArrayEquals(remote, Files.readAllBytes(new File(d, "soga.txt").toPath()));
		} finally {
			// Runs even when an assertion fails; the file uploaded under the temp home is left in
			// place.
			server.stop();
			new File(d, "ftp/test.zip").delete();
			new File(d, "ftp").delete();
			new File(d, "soga.txt").delete();
			d.delete();
		}
	}

	private static void write(File f, byte[] b) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(b);
		out.close();
	}
}
