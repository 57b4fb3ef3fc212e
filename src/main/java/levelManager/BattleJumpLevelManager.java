/*
 * Runs a window that lists the custom levels kept as .bjl files in Levels/Custom, under the path
 * Utils gives, and lets the user import, delete, play or edit them, or open a page of more levels.
 * The constructors build the frame first and then fill the list, because readLevels() needs the
 * list model that init() creates. Command-line arguments, the file chooser and drops handled by
 * MyTransferHandler all import through addLevel(String), which moves the file into the folder and
 * refreshes the list. Play, edit and download start outside programs on separate threads.
 */
package levelManager;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.io.File;
import java.nio.file.Files;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import utils.SyncronizeLevels;
import utils.Utils;

/**
 * This class gives you the ability to play, delete levels,
 * add custom ones and download unofficial levels.
 */

public class BattleJumpLevelManager extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds level names in the order readLevels() added them, one selectable at a time; delete,
	 * play and edit all act on the selected name.
	 */
	private JList list;
	private DefaultListModel listModel;
	
	public BattleJumpLevelManager()
	{
		init();
		readLevels();
	}
	
	public BattleJumpLevelManager(String[] args)
	{
		this();
		
		// Each argument except the literal "/bin/" is imported in turn, after the window and its
		// list already exist.
		for (int i = 0; i < args.length; i++)
			if (!args[i].equals("/bin/"))
				addLevel(args[i]);
	}
	
	public void init()
	{
		// The language of Data/Options.dat also picks the locale of Swing's own texts, such as the
		// file chooser's and the dialogs' buttons.
		JComponent.setDefaultLocale(LangManager.getInstance().getLocale());
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// Redraws the already built frame in the system look and feel; if setting it fails,
			// the default look stays and nothing is reported.
			SwingUtilities.updateComponentTreeUI(this);
		}
		catch(Exception e) {}
		setTitle	  ( LangManager.getInstance().getWord("Title"));
		setSize		  ( 600, 400);
		setResizable  ( true);
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
		setIconImage  ( new ImageIcon(Toolkit.getDefaultToolkit().getImage(new Utils().getPath() + "../../Images/Logo/levelManager-16.png")).getImage());
		setLocationRelativeTo(getParent());
		
		JComponent cp = (JComponent)getContentPane();
		// Drops on the window go to MyTransferHandler, which receives this frame.
		cp.setTransferHandler( new MyTransferHandler(this));
		
		list = new JList();
		listModel = new DefaultListModel();
		list.setModel(listModel);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setLayoutOrientation(JList.VERTICAL);
		
		setJMenuBar(new LevelManagerMenuBar(this));
		
		add(new LevelManagerToolBar(this), BorderLayout.EAST);
		add(new JScrollPane(list), BorderLayout.CENTER);
		setVisible(true);
	}
	
	public void readLevels()
	{
		// Clears first so that repeated calls, as after each import or delete, do not duplicate
		// entries.
		listModel.clear();
		File levelDirectory = new File(new Utils().getPath() + "../../Levels/Custom");
		String[] levelFileList = levelDirectory.list();
		String[] temp;
		for (int i = 0; i < levelFileList.length; i++)
			if (levelFileList[i].endsWith(".bjl"))
			{
				// Only names with exactly one dot before .bjl are listed, shown without the
				// extension: "Forest.1.bjl" splits into three parts and appears as "Forest.1",
				// while "Forest.bjl" has two parts and is skipped.
				temp = levelFileList[i].split("\\.");
				if (temp.length == 3)
					listModel.addElement(temp[0] + "." + temp[1]);
			}
	}
	
	public void addLevel(String file)
	{
		// Turns %20 into spaces and removes line breaks, so "My%20Level.1.bjl" followed by a
		// newline still names the file "My Level.1.bjl".
		File myFile = new File(file.replaceAll("%20", " ").replaceAll("\\n", "").replaceAll("\\r", ""));
				
		if (myFile.getName().endsWith(".bjl"))
		{
			String[] temp = myFile.getName().split("\\.");
			// Applies the same three-part rule as readLevels(), so an accepted file will also show
			// in the list.
			if (temp.length == 3)
				try
				{
					// Canonical paths are compared so that a file already inside Levels/Custom is
					// refused, whatever relative path reaches it, instead of being moved onto
					// itself.
					if (!myFile.getCanonicalFile().equals(new File(new Utils().getPath().replaceAll("\\r", "") + "../../Levels/Custom/" + myFile.getName()).getCanonicalFile()))
					{
						boolean rename = true;
						File alreadyExists = new File(new Utils().getPath().replaceAll("\\n", "").replaceAll("\\r", "") + "../../Levels/Custom/" + myFile.getName());
						// An existing level of that name is kept unless the user answers yes; if
						// so it is deleted first, because Files.move without options refuses an
						// existing target.
						if (alreadyExists.isFile())
							if (JOptionPane.showConfirmDialog(null, LangManager.getInstance().getWord("LevelSameName"), file, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
								rename = false;
							else
								alreadyExists.delete();
						
						if (rename)
						{
							// The level is moved rather than copied, so the source path no longer
							// holds it, from another file system too.
							Files.move(myFile.toPath(), new File(new Utils().getPath().replaceAll("\\n", "").replaceAll("\\r", "") + "../../Levels/Custom/" + myFile.getName()).toPath());
							// The list refreshes only after a successful move; an I/O error ends
							// up in the empty catch below and leaves the list as it was.
							readLevels();
						}
					}
					else
						JOptionPane.showMessageDialog(null, LangManager.getInstance().getWord("AlreadyRegistred"), file, JOptionPane.ERROR_MESSAGE);
					
				}
				catch (Exception e)
				{}
			else
				JOptionPane.showMessageDialog(null, LangManager.getInstance().getWord("NotABattleJumpLevel"), file, JOptionPane.ERROR_MESSAGE);
		}
		else
			JOptionPane.showMessageDialog(null, LangManager.getInstance().getWord("NotABJL"), file, JOptionPane.ERROR_MESSAGE);
	}
	
	public void addLevel()
	{
		try
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setMultiSelectionEnabled(true);
			if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				// Each chosen file goes through addLevel(String), so its checks and dialogs run
				// once per file.
				File[] files = chooser.getSelectedFiles();
				for (int i = 0; i < files.length; i++)
					addLevel(files[i].getPath());
			}
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog( null, LangManager.getInstance().getWord("ErrorDuringTransfert"), LangManager.getInstance().getWord("Error"), JOptionPane.ERROR_MESSAGE);
		}
		
		// Placed after the try, so it runs whether files were chosen, the chooser was cancelled or
		// an error was shown.
		new SyncronizeLevels();
	}
	
	public void delLevel()
	{
		if (list.getSelectedIndex() >= 0)
			try
			{
				int message = JOptionPane.showConfirmDialog(null, LangManager.getInstance().getWord("ReallyDelete"), LangManager.getInstance().getWord("Confirmation"), JOptionPane.YES_NO_OPTION);
			
				if(message == JOptionPane.YES_OPTION)
				{
					// The entry's name plus .bjl gives the level file, and the preview of the same
					// name under Images/Previews/Custom is removed too; the selection is still
					// valid because the list is reloaded only afterwards.
					File sel = new File(new Utils().getPath().replaceAll("\\n", "").replaceAll("\\r", "") + "../../Levels/Custom/" + list.getSelectedValue() + ".bjl");
					sel.delete();
					try
					{
						(new File(new Utils().getPath().replaceAll("\\n", "").replaceAll("\\r", "") + "../../Images/Previews/Custom/" + list.getSelectedValue() + ".png")).delete();
					}
					catch(Exception ee){}
					readLevels();
				}
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog( null, LangManager.getInstance().getWord("LevelDoesNotExists"), LangManager.getInstance().getWord("Error"), JOptionPane.ERROR_MESSAGE);
			}
		else
			JOptionPane.showMessageDialog( null, LangManager.getInstance().getWord("NoLevelSelected"), LangManager.getInstance().getWord("Error"), JOptionPane.ERROR_MESSAGE);
	}
	
	public void playLevel()
	{
		if (list.getSelectedIndex() >= 0)
			try
			{
				// The process starts on its own thread so the window stays responsive.
				// The level's name is one argument, spaces included.
				Thread run = new Thread()
				{
					public void run()
					{
						try
						{
							Runtime runtime = Runtime.getRuntime();
							
							// A backslash separator is taken to mean Windows, where the game is
							// BattleJump.exe; elsewhere the binary has no extension. The name is
							// passed without .bjl, unlike in editLevel().
							if (System.getProperty("file.separator").equals("\\"))
								runtime.exec(new String[] {new Utils().getPath() + "../../BattleJump.exe", (String)list.getSelectedValue()});
							else
								runtime.exec(new String[] {new Utils().getPath() + "../../BattleJump", (String)list.getSelectedValue()});
						}
						catch(Exception e){}
					}
				};
				run.start();
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog( null, LangManager.getInstance().getWord("LevelDoesNotExists"), LangManager.getInstance().getWord("Error"), JOptionPane.ERROR_MESSAGE);
			}
		else
			JOptionPane.showMessageDialog( null, LangManager.getInstance().getWord("NoLevelSelected"), LangManager.getInstance().getWord("Error"), JOptionPane.ERROR_MESSAGE);
	}
	
	public void downloadLevel()
	{
		try
		{
			Thread run = new Thread()
			{
				public void run()
				{
					try
					{
						Runtime runtime = Runtime.getRuntime();
						
						// The page language follows the system's user.language property, not the
						// options file. With '/' as separator the page is opened with both firefox
						// and safari; otherwise it goes through cmd start.
						if (System.getProperty("file.separator").equals("/"))
						{
							if (System.getProperty("user.language").equals("fr"))
							{
								runtime.exec("firefox http://www.levels-portal.example/unofficialLevels-fr.html");
								runtime.exec("safari http://www.levels-portal.example/unofficialLevels-fr.html");
							}
							else
							{
								runtime.exec("firefox http://www.levels-portal.example/unofficialLevels-en.html");
								runtime.exec("safari http://www.levels-portal.example/unofficialLevels-en.html");
							}
						}
						else
						{
							if (System.getProperty("user.language").equals("fr"))
								runtime.exec("cmd /c start http://www.levels-portal.example/unofficialLevels-fr.html");
							else
								runtime.exec("cmd /c start http://www.levels-portal.example/unofficialLevels-en.html");
						}
					}
					catch(Exception e){}
				}
			};
			run.start();
		}
		catch (Exception e)
		{}
	}
	
	public void editLevel()
	{
		if (list.getSelectedIndex() >= 0)
			try
			{
				Thread run = new Thread()
				{
					public void run()
					{
						try
						{
							Runtime runtime = Runtime.getRuntime();
							
							// The editor gets the name with .bjl appended, and the executable is
							// chosen the same way as in playLevel().
							if (System.getProperty("file.separator").equals("\\"))
								runtime.exec(new String[] {new Utils().getPath() + "../../BattleJumpEditor.exe", list.getSelectedValue() + ".bjl"});
							else
								runtime.exec(new String[] {new Utils().getPath() + "../../BattleJumpEditor", list.getSelectedValue() + ".bjl"});
						}
						catch(Exception e){}
					}
				};
				run.start();
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog( null, LangManager.getInstance().getWord("LevelDoesNotExists"), LangManager.getInstance().getWord("Error"), JOptionPane.ERROR_MESSAGE);
			}
		else
			JOptionPane.showMessageDialog( null, LangManager.getInstance().getWord("NoLevelSelected"), LangManager.getInstance().getWord("Error"), JOptionPane.ERROR_MESSAGE);
	}
	
	public static void main(String[] args)
	{
		// Without arguments the window just opens. Each argument otherwise is a level to import.
		if (args.length == 0)
			new BattleJumpLevelManager();
		else
			new BattleJumpLevelManager(args);
	}
}
