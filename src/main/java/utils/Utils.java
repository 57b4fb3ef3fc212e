package utils;

/**
 * Locates the folder that holds the running classes. Every game file is reached from there.
 */
public class Utils
{
	/**
	 * The path ends with '/', and URL escapes such as %20 are decoded.
	 */
	public String getPath()
	{
		try
		{
			return Utils.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
