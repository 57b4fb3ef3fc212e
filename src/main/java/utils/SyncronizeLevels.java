package utils;

import java.io.File;

/**
 * Brings the previews in step with the levels: each Images/Previews/Custom/NAME.png whose
 * Levels/Custom/NAME.bjl no longer exists is deleted.
 */
public class SyncronizeLevels
{
	public SyncronizeLevels()
	{
		String path = new Utils().getPath();
		// list() returns null when there is no previews folder: nothing to do then.
		String[] previews = new File(path + "../../Images/Previews/Custom").list();
		if (previews == null)
			return;
		for (int i = 0; i < previews.length; i++)
			if (previews[i].endsWith(".png"))
			{
				String name = previews[i].substring(0, previews[i].length() - ".png".length());
				if (!new File(path + "../../Levels/Custom/" + name + ".bjl").exists())
					new File(path + "../../Images/Previews/Custom/" + previews[i]).delete();
			}
	}
}
