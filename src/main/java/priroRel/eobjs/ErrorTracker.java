/*
 * Appends one line of text to a log file whose path depends on whether the OS name contains
 * Windows; any failure only prints a notice to standard error, and the text is lost.
 */
package priroRel.eobjs;

import java.io.FileOutputStream;
import java.io.PrintStream;

public class ErrorTracker
{
	public static void writeToFile(String tempString)
	{
		String OsName = System.getProperty("os.name");
		String fullpath = "";


		if(OsName.contains("Windows"))
		{
			fullpath = "C:\\dll_output\\TestCal.txt";
		}
		else
		{
			fullpath = "/home/devuser/java_out/TestCal.txt";
		}

	  try
	  {
			FileOutputStream out = new FileOutputStream(fullpath,true);
			PrintStream p = new PrintStream(out);

			p.print(tempString+"\n");
			p.close();
			out.close();
		}
		catch(Exception e)
		{
			System.err.println ("Error writing to file");
		}
	}
}
