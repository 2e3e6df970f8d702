package cn.rensaza.common.component.util;

import java.security.SecureRandom;
import java.util.Random;

public class ServerUuid {
	private static int hostId=1;
	private static long timeinterval=0L;
	public static int getHostId() {
		return hostId;
	}
	public static void setHostId(int hostId) {
		ServerUuid.hostId = hostId;
		UUIDGenerator.setHostId(hostId);
	}
	
	public static int getRandomId() {
		// Uses a securely seeded generator, so calls made in the same millisecond do not share a seed.
		Random r = new SecureRandom();
		int id=r.nextInt(255);
		if(hostId>1) {
			// Keeps the id in the range 0-254.
			id=(hostId+id)%255;
		}
		// Replaces the stored host id and also pushes the new value to UUIDGenerator.
		setHostId(id);
		return id;
	}
	
	public static long getTimeinterval() {
		return timeinterval;
	}
	public static void setTimeinterval(long timeinterval) {
		ServerUuid.timeinterval = timeinterval;
		UUIDGenerator.setTimeInterval(timeinterval);
	}	
}
