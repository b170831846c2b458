package com.welbetec.agate.setting;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/* Wi-Fi through WifiManager: state, scans, configured networks and connecting. */
public class WifiAdmin {
	public enum WifiCipherType {
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
	}

	private final WifiManager mWifiManager;

	public WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public int getWifiServerState() {
		return mWifiManager.getWifiState();
	}

	/* true when Wi-Fi is on or coming on */
	public boolean OpenWifi() {
		// setWifiEnabled is only called when Wi-Fi is off.
		return mWifiManager.isWifiEnabled() || mWifiManager.setWifiEnabled(true);
	}

	public void StartScan() {
		mWifiManager.startScan();
	}

	public List<ScanResult> getWifiList() {
		return mWifiManager.getScanResults();
	}

	public List<WifiConfiguration> getWifiConfigList() {
		return mWifiManager.getConfiguredNetworks();
	}

	/* the current connection's SSID as the system gives it, quotes included */
	public String getSSID() {
		WifiInfo info = mWifiManager.getConnectionInfo();
		// null when the system gives no connection info.
		return info == null ? null : info.getSSID();
	}

	public int getCurrentNetId() {
		WifiInfo info = mWifiManager.getConnectionInfo();
		// -1 when there is no connection info.
		return info == null ? -1 : info.getNetworkId();
	}

	/* the position of the network in getWifiConfigList(), -1 when it is not configured */
	public int CheckAPIsExist(String ssid) {
		List<WifiConfiguration> configs = getWifiConfigList();
		// A null list of configured networks counts as no match.
		for (int i = 0; configs != null && i < configs.size(); i++) {
			// Configured SSIDs are held in double quotes, so the plain name is quoted before
			// comparing, e.g. MyNet against "\"MyNet\"".
			if (("\"" + ssid + "\"").equals(configs.get(i).SSID)) {
				return i;
			}
		}
		return -1;
	}

	public WifiManager.WifiLock CreateWifiLock(int mode, String tag) {
		return mWifiManager.createWifiLock(mode, tag);
	}

	/*
	 * Connects a configured network: 0 when it is not configured and 1 when its last try failed
	 * (both ask for the password), 2 when it can't be enabled, 3 when it is connecting.
	 */
	public int ConnectConfigAP(String ssid) {
		int index = CheckAPIsExist(ssid);
		if (index == -1) {
			return 0;
		}
		WifiConfiguration config = getWifiConfigList().get(index);
		if (config.status == WifiConfiguration.Status.DISABLED) {
			return 1;
		}
		// The true argument also disables the other configured networks, so this one is the one
		// tried.
		return mWifiManager.enableNetwork(config.networkId, true) ? 3 : 2;
	}

	/* Adds the configuration for that cipher and enables it; true when that succeeded. */
	public boolean Connect(String ssid, String password, WifiCipherType type) {
		WifiConfiguration config = new WifiConfiguration();
		// The SSID and the keys below go in double quotes, the form for a plain-text name or
		// passphrase.
		config.SSID = "\"" + ssid + "\"";
		if (type == WifiCipherType.WIFICIPHER_NOPASS) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == WifiCipherType.WIFICIPHER_WEP) {
			// WEP uses key slot 0 with shared-key authentication.
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else if (type == WifiCipherType.WIFICIPHER_WPA) {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else {
			// WIFICIPHER_INVALID or null adds nothing.
			return false;
		}
		int netId = mWifiManager.addNetwork(config);
		// addNetwork gives -1 on failure, and enabling is tried only for a real id.
		return netId != -1 && mWifiManager.enableNetwork(netId, true);
	}
}
