/*
 * Takes a one-time snapshot of device details (IP and MAC address, Android version, CPU name,
 * usage and board, ABI, memory use, root state and UI version) into static strings. The values are
 * computed when the class initializes and are read in slot order by Config.DEVICEINFO, so later
 * changes such as CPU load are not reflected.
 */
package com.welbetec.tv.data;

import android.os.Build;

import com.welbetec.tv.utils.DeviceManagerTool;

public class DeviceInfo
{
	static String IP_0 = DeviceManagerTool.getLocalIpAddress();

	static String MAC_1 = DeviceManagerTool.getMACInfo();

	static String SDK_2 = DeviceManagerTool.getAndroidVFromSDK();

	static String CPU_V_3 = DeviceManagerTool.getCpuName();

	static String CPU_USE_4 = DeviceManagerTool.Count_CPU_Usage();

	static String CPU_MODEL_5 = Build.BOARD + "(" + Build.BRAND + ")";

	static String KERNEL_6 = Build.CPU_ABI;

	static String MEMORY_USE_7 = DeviceManagerTool.getMemoryUsage();
	
	static String CHECK_ROOT_8=DeviceManagerTool.getRoot();

	static String CHECK_UI_VERSION_9 =  Config.UPDATE_APK_VERSION;
	
	
	
}
