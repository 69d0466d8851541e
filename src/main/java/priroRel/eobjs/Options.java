/*
 * Holds per-device help texts for the factory reset, save state and recall state options, chosen
 * by device name and firmware version. setVersionRead should run before setOptionText, since the
 * version decides which set of texts is picked; a version of 0, the initial value, counts as
 * legacy.
 */
package priroRel.eobjs;

////////////////////////////////////////////////////////////////
//
//  Options is a data container from the text fields received
//  from the Options response
//
////////////////////////////////////////////////////////////////


public class Options {
  long versionRead;
  String deviceName;
  String factorySettingText;
  String saveStateText;
  String recallStateText;
  
  public Options(String deviceName) {
    init(deviceName);
  }
  
  
  private void init(String deviceName) {
    versionRead = 0;
	this.deviceName = deviceName;
 }
  
  public boolean isVersionLegacy() {
	  if (versionRead==0) {
		  return true;
	  }
	  return false;
  }
  
  public long getVersionRead() {
    return versionRead;
  } 
  
  /**
   * A non-numeric value such as "abc" or "12a" is swallowed and leaves the previous version in
   * place, so an instance that never parsed a number stays legacy.
   */
  public void setVersionRead(String tempval) {
    try{
      versionRead = Long.parseLong(tempval);
    } catch (Exception e) {
      
    }
  } 
  
    /**
     * Also replaces the stored device name. "EMPTY" yields blank placeholders; on legacy firmware
     * HS1001A gets not-available text and other devices the upgrade notice, while any nonzero
     * version, negative included, gets the full descriptions.
     */
    public void setOptionText(String deviceName)  {
		this.deviceName = deviceName;
		if (deviceName.equals("EMPTY")) {
			factorySettingText="    ";
			saveStateText="   ";
			recallStateText="    ";
			return;
		}

		if (this.isVersionLegacy()) {
			
			
			
			if (this.deviceName.equals("HS1001A")) {
			factorySettingText="<HTML>Resets all fields to original<BR>factory preset values</HTML>";
			saveStateText="<HTML>This option is not available on<BR>the HS1001A</HTML>";
			recallStateText="<HTML>This option is not available on<BR>the HS1001A</HTML>";
		} else {
			factorySettingText="<HTML>Resets all fields to original<BR>factory preset values</HTML>";
			saveStateText="<HTML>A firmware upgrade is available to<BR>enable this setting.  Contact Holzworth or<BR>your local sales representative</HTML>";
			recallStateText="<HTML>A firmware upgrade is available to<BR>enable this setting.  Contact Holzworth or<BR>your local sales representative</HTML>";
		}
	} else {
			factorySettingText="<HTML>Resets all fields to original<BR>factory preset values</HTML>";
			saveStateText="<HTML>Saves all current settings to memory.<BR>Upon startup, synthesizer will initialize<BR>using the saved instrument state,<BR>including RF Power</HTML>";
			recallStateText="<HTML>Restores all synthesizer settings<BR>to the state stored under<BR>\"Save Current State\"</HTML>";
	}
}
}
