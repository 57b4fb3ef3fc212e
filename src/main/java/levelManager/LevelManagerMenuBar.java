/*
 * Builds the level manager's menu bar with file, action and question-mark menus whose labels come
 * from LangManager. The bar itself listens to every item and forwards each click to the matching
 * method of the BattleJumpLevelManager given to the constructor.
 */
package levelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class LevelManagerMenuBar extends JMenuBar implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The window whose methods the items call, set once in the constructor before any item can be
	 * clicked.
	 */
	private BattleJumpLevelManager parent;
	private JMenu file, action, qm;
	private JMenuItem exit, add, del, reload, play, download, edit, about;
	
	public LevelManagerMenuBar(BattleJumpLevelManager _parent)
	{
		parent = _parent;
		
		file 	= new JMenu(LangManager.getInstance().getWord("File"));
		action 	= new JMenu(LangManager.getInstance().getWord("Action"));
		qm 		= new JMenu(LangManager.getInstance().getWord("QuestionMark"));
		
		exit 	 = new JMenuItem(LangManager.getInstance().getWord("Exit"));
		add 	 = new JMenuItem(LangManager.getInstance().getWord("AddLevel"));
		reload 	 = new JMenuItem(LangManager.getInstance().getWord("ReloadList"));
		del 	 = new JMenuItem(LangManager.getInstance().getWord("DeleteLevel"));
		play 	 = new JMenuItem(LangManager.getInstance().getWord("PlayLevel"));
		download = new JMenuItem(LangManager.getInstance().getWord("MoreLevels"));
		edit	 = new JMenuItem(LangManager.getInstance().getWord("EditLevel"));
		about	 = new JMenuItem(LangManager.getInstance().getWord("About"));
		
		exit.addActionListener(this);
		add.addActionListener(this);
		reload.addActionListener(this);
		del.addActionListener(this);
		play.addActionListener(this);
		download.addActionListener(this);
		edit.addActionListener(this);
		about.addActionListener(this);

		file.add(exit);
		// Items appear in the order they are added: reload, add, delete, play, edit, and the
		// download entry last.
		action.add(reload);
		action.add(add);
		action.add(del);
		action.add(play);
		action.add(edit);
		action.add(download);
		qm.add(about);
		
		add(file);
		add(action);
		add(qm);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// Items are told apart by identity of the event source. Exit ends the whole JVM with
		// status 0 without asking. About shows the translated text under a title made by joining
		// the Title and About words with no space between them.
		if (event.getSource() == exit)
			System.exit(0);
		else if(event.getSource() == reload)
			parent.readLevels();
		else if (event.getSource() == add)
			parent.addLevel();
		else if (event.getSource() == del)
			parent.delLevel();
		else if (event.getSource() == play)
			parent.playLevel();
		else if (event.getSource() == download)
			parent.downloadLevel();
		else if (event.getSource() == edit)
			parent.editLevel();
		else if (event.getSource() == about)
			JOptionPane.showMessageDialog(null, LangManager.getInstance().getWord("AboutText"), LangManager.getInstance().getWord("Title") + LangManager.getInstance().getWord("About"), JOptionPane.PLAIN_MESSAGE);

	}
}
