package levelManager;

import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;

import launcher.OptionsManager;
import utils.Utils;

public class LangManager {
 
	private static LangManager lang = new LangManager();
	private Properties reader;
 
	private LangManager()
	{
		loadLang();
	}
 
	public void loadLang()
	{
		reader = new Properties();
		
		// The language name read from the options picks which LevelManager_*.dat file is
		// loaded. If loading fails, the error is printed and the table stays empty.
		try (FileInputStream file = new FileInputStream(new Utils().getPath() + "../../Data/Lang/LevelManager_" + OptionsManager.getInstance().getLang() + ".dat"))
		{
			reader.load(file);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static LangManager getInstance() {return lang;}
	
	public Locale getLocale()
	{
		// Only the exact value "Francais" selects France; every other language uses US.
		if (OptionsManager.getInstance().getLang().equals("Francais"))
			return Locale.FRANCE;
		return Locale.US;
	}
	
	public String getWord(String key)
	{
		// A key missing from the file, or an empty table, returns null.
		if (reader != null)
			return reader.getProperty(key);
		return "";
	}
}
