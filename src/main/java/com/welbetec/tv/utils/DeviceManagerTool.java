/*
 * Turns device figures into strings: the IP and MAC address of the first non-loopback IPv4
 * address, the Android release and SDK level, the CPU name, CPU load and memory use parsed from
 * /proc files, and whether a su file exists. Socket and file errors are logged and give an empty
 * answer, but the /proc parsing does no checks on the numbers it reads.
 */
package com.welbetec.tv.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ni.common.util.Log;

/*
 * The device figures that DeviceInfo shows, read from the running system.
 */
public class DeviceManagerTool {

	/* The first non-loopback IPv4 address, or null. */
	private static InetAddress getLocalAddress() {
		try {
			// Interfaces are searched in the order the system lists them, so when several networks
			// are up, that order decides which address is used.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address;
					}
				}
			}
		} catch (SocketException e) {
			Log.e("Can't list the network interfaces: " + e);
		}
		return null;
	}

	public static String getLocalIpAddress() {
		InetAddress address = getLocalAddress();
		// Gives an empty string, not null, when no address is found.
		return address == null ? "" : address.getHostAddress();
	}

	public static String getMACInfo() {
		try {
			InetAddress address = getLocalAddress();
			// The MAC is read from the interface that owns the chosen IPv4 address; a null
			// hardware address falls through to the empty answer.
			byte[] mac = address == null ? null : NetworkInterface.getByInetAddress(address).getHardwareAddress();
			if (mac != null) {
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// %02x prints a Byte as unsigned, so -1 gives "ff". A colon goes before every
					// byte except the first, so six bytes give the form xx:xx:xx:xx:xx:xx.
					sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (SocketException e) {
			Log.e("Can't read the MAC address: " + e);
		}
		return "";
	}

	public static String getAndroidVFromSDK() {
		return "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
	}

	private static List<String> readLines(String path) {
		List<String> lines = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(path));
			for (String line; (line = reader.readLine()) != null;) {
				lines.add(line);
			}
			reader.close();
		} catch (IOException e) {
			Log.e("Can't read " + path + ": " + e);
		}
		// Lines read before an error are kept, and an unreadable file gives an empty list.
		return lines;
	}

	public static String getCpuName() {
		for (String line : readLines("/proc/cpuinfo")) {
			if (line.startsWith("Hardware") || line.startsWith("model name") || line.startsWith("Processor")) {
				// Takes the trimmed text after the first colon; a line with no colon gives its
				// whole text, since indexOf returns -1 and substring starts at 0.
				return line.substring(line.indexOf(':') + 1).trim();
			}
		}
		return "";
	}

	/* The share of CPU time spent busy since boot, from the first line of /proc/stat. */
	public static String Count_CPU_Usage() {
		List<String> lines = readLines("/proc/stat");
		if (lines.isEmpty()) {
			return "";
		}
		// The first line is the aggregate cpu line: field 0 is its label and the rest are
		// cumulative tick counts.
		String[] fields = lines.get(0).trim().split("\\s+");
		long total = 0;
		for (int i = 1; i < fields.length; i++) {
			total += Long.parseLong(fields[i]);
		}
		// Fields 4 and 5, idle and iowait, both count as not busy. For example, "cpu 10 0 10 70
		// 10" gives total 100 and idle 80, so the answer is "20"; integer division truncates.
		long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
		return String.valueOf(total == 0 ? 0 : (total - idle) * 100 / total);
	}

	/* The share of memory in use, from /proc/meminfo. */
	public static String getMemoryUsage() {
		long total = 0;
		long available = 0;
		for (String line : readLines("/proc/meminfo")) {
			String[] fields = line.split("\\s+");
			// Both values are in kB and only their ratio matters. For example, 2000000 total with
			// 500000 available gives "75". Without a MemAvailable line, available stays 0 and the
			// answer is "100".
			if (line.startsWith("MemTotal:")) {
				total = Long.parseLong(fields[1]);
			} else if (line.startsWith("MemAvailable:")) {
				available = Long.parseLong(fields[1]);
			}
		}
		// A zero total, as from an unreadable file, answers "0" instead of dividing by zero.
		return String.valueOf(total == 0 ? 0 : (total - available) * 100 / total);
	}

	public static String getRoot() {
		// Only these three fixed paths are checked.
		for (String path : new String[] { "/system/bin/su", "/system/xbin/su", "/sbin/su" }) {
			if (new File(path).exists()) {
				return "rooted";
			}
		}
		return "not rooted";
	}
}
