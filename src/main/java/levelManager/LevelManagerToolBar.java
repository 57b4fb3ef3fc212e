/*
 * Builds a vertical tool bar of six buttons whose captions come from LangManager, and sends each
 * click to the matching method of the BattleJumpLevelManager it was built with. The constructor
 * makes this object the single listener of every button, so actionPerformed() tells the buttons
 * apart by comparing the event source with the stored references. A source that matches none of
 * them falls through and does nothing.
 */
package levelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Tool bar holding one button for each entry of the Action menu, in the same order. Buttons
 * forward to the level manager window and are told apart by reference in actionPerformed().
 */
public class LevelManagerToolBar extends JToolBar implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	
	private BattleJumpLevelManager parent;
	/**
	 * These are kept as fields so actionPerformed() can identify the source by reference. Reload
	 * is created second but added to the bar first.
	 */
	private JButton add, del, reload, play, download, edit;
	
	public LevelManagerToolBar(BattleJumpLevelManager _parent)
	{
		super(JToolBar.VERTICAL);
		parent = _parent;
		
		add 	 = new JButton(LangManager.getInstance().getWord("AddLevel"));
		reload 	 = new JButton(LangManager.getInstance().getWord("ReloadList"));
		del 	 = new JButton(LangManager.getInstance().getWord("DeleteLevel"));
		play 	 = new JButton(LangManager.getInstance().getWord("PlayLevel"));
		download = new JButton(LangManager.getInstance().getWord("MoreLevels"));
		edit	 = new JButton(LangManager.getInstance().getWord("EditLevel"));
		
		add.addActionListener(this);
		reload.addActionListener(this);
		del.addActionListener(this);
		play.addActionListener(this);
		download.addActionListener(this);
		edit.addActionListener(this);
		
		add(reload);
		add(add);
		add(del);
		add(play);
		add(edit);
		add(download);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == reload)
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
	}
}
