/*
 * Classifies device name strings by prefix and suffix. isModuleUnit relies solely on
 * isModuleUnitS, which first requires a single-channel name from isSingleChannel and then rules
 * out certain families; every check needs a non-null name.
 */
package priroRel.eobjs;

public class GlobalDefines {
	
	/**
	 * Returns false for HS100, HS200 or HS300 names ending in A or AR and for names starting with
	 * HS1011A; any other name gives true.
	 */
	private static boolean isModuleUnitM(String realDeviceName) {
		if (realDeviceName.startsWith("HS100") || realDeviceName.startsWith("HS200") || realDeviceName.startsWith("HS300")) {
			if (realDeviceName.endsWith("A") || realDeviceName.endsWith("AR")) {
				return false;
			}
		}
		if (realDeviceName.startsWith("HS1011A")) {
			return false;
		}
		return true;
	}
	
	private static boolean isModuleUnitS(String realDeviceName) {
		if (!isSingleChannel(realDeviceName)) {
			return false;
		}
		//Since this is a single channel device, we ensure it is a S unit
		if (realDeviceName.startsWith("HS1001A") || realDeviceName.startsWith("HS1001B") || realDeviceName.startsWith("HS1001C")) {
				return false;
		}
		if (realDeviceName.startsWith("HS1011A")) {
			return false;
		}
		// With HS2001A this branch returns false because of the A suffix, while HS3001B passes
		// every exclusion and falls through to true.
		if (realDeviceName.startsWith("HS100") || realDeviceName.startsWith("HS200") || realDeviceName.startsWith("HS300")) {
			if (realDeviceName.endsWith("A") || realDeviceName.endsWith("AR")) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean isModuleUnit(String realDeviceName) {
		if (isModuleUnitS(realDeviceName)) {
			return true;
		}
		return false;
	}
	
	public static boolean isSingleChannel(String device_name) {
		if (device_name.startsWith("HS1001") || device_name.startsWith("HS0301")
		 || device_name.startsWith("HS2001") || device_name.startsWith("HS3001")
		 || device_name.startsWith("HS4001") || device_name.startsWith("HS5001")
		 || device_name.startsWith("HS6001") || device_name.startsWith("HSM1001")
		 || device_name.startsWith("HSM2001") || device_name.startsWith("HSM4001")
		 || device_name.startsWith("HSM5001") || device_name.startsWith("HSM6001")
		 || device_name.startsWith("HSM3001")) {
			return true;
		}
		return false;
	}

}
