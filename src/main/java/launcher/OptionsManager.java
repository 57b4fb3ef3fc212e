package launcher;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

import utils.Utils;

public class OptionsManager
{
	private static OptionsManager options = new OptionsManager();
	private String lang;
	
	private OptionsManager() {loadOptions();}
	
	public static OptionsManager getInstance() {return options;}
	
	/**
	 * Empty lines are dropped before indexing, so the language is the eighth non-empty line. With
	 * fewer lines get(7) throws; an unreadable file throws with the error that reading it gave.
	 */
	public void loadGameOptions()
	{
		Vector<String> data = new Vector<String>();
		BufferedReader buffer = null;
		try
		{
			buffer = new BufferedReader (new FileReader (new Utils().getPath() + "../../Data/Options.dat"));
			String ligne;
			while ((ligne = buffer.readLine ()) != null)
			{
				if (!ligne.equals(""))
					data.add(ligne);
			}
			buffer.close ();
		}
		catch (Exception e){throw new IllegalStateException(e);}
		
		lang = data.get(7);
	}
	
	public void loadOptions()
	{
		loadGameOptions();
	}
	
	public String getLang() {return lang;}
}
