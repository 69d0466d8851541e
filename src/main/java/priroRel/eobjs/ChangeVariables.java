/*
 * Holds four independent yes/no flags for locate device, factory setting, save and IP address
 * changes, each with a plain getter and setter. All start false on construction, and nothing here
 * resets them later, so a fresh state means setting each back or building a new instance.
 */
package priroRel.eobjs;

public class ChangeVariables
{
	private boolean changeLocateDevice;
	private boolean changeFactorySetting;
	private boolean changeSave;
	private boolean changeIPAddr;

	public ChangeVariables()
	{
		init();
	}

	private void init()
	{
		changeLocateDevice = false;
		changeFactorySetting = false;
		changeSave = false;
		changeIPAddr = false;
	}

	public void setChangeIPAddr(boolean tempval)
	{
		changeIPAddr= tempval;
	}

	public boolean getChangeIPAddr()
	{
		return changeIPAddr;
	}

	public void setChangeLocateDevice(boolean tempval)
	{
		changeLocateDevice= tempval;
	}

	public boolean getChangeLocateDevice()
	{
		return changeLocateDevice;
	}

	public void setChangeFactorySetting(boolean tempval)
	{
		changeFactorySetting= tempval;
	}

	public boolean getChangeFactorySetting()
	{
		return changeFactorySetting;
	}

	public void setChangeSave(boolean tempval)
	{
		changeSave= tempval;
	}

	public boolean getChangeSave()
	{
		return changeSave;
	}
}
