/*
 * Builds a two-column grid of labelled controls for display settings: resolution, anti-aliasing,
 * anisotropic filtering, clipping distance, texture quality and full screen. load() turns stored
 * option strings into selections, and each getter turns a selection back into the same string
 * through a table paired with the one in load(). A stored number missing from a table selects the
 * last, highest entry of its box.
 */
package launcher;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import levelManager.LangManager;

public class LauncherOptionsVideo extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	private String title;
	private JComboBox resolution, antiAliasing, aniso, clipping, textures;
	private JCheckBox fullScreen;
	
	public LauncherOptionsVideo()
	{
		title = LangManager.getInstance().getWord("Video");
		// With zero rows and two columns, rows grow as needed, so each label sits to the left of
		// the control added after it.
		GridLayout gl = new GridLayout(0,2);
		
		JPanel contain = new JPanel();
		
		resolution = new JComboBox();
		// Every item keeps a trailing space. load() builds its lookup key with that space, and
		// getHauteur() uses it to mark the end.
		resolution.addItem("640x480 ");
		resolution.addItem("800x600 ");
		resolution.addItem("1024x768 ");
		resolution.addItem("1280x720 ");
		resolution.addItem("1280x800 ");
		resolution.addItem("1280x960 ");
		resolution.addItem("1280x1024 ");
		resolution.addItem("1366x768 ");
		resolution.addItem("1440x900 ");
		resolution.addItem("1600x1200 ");
		resolution.addItem("1680x1050 ");
		resolution.addItem("1920x1080 ");
		resolution.addItem("1920x1200 ");
		resolution.setMaximumRowCount(15);
		
		antiAliasing = new JComboBox();
		antiAliasing.addItem(LangManager.getInstance().getWord("None"));
		antiAliasing.addItem("2x");
		antiAliasing.addItem("4x");
		antiAliasing.addItem("8x");
		antiAliasing.addItem("16x");
		
		aniso = new JComboBox();
		aniso.addItem(LangManager.getInstance().getWord("None"));
		aniso.addItem(LangManager.getInstance().getWord("Medium"));
		aniso.addItem(LangManager.getInstance().getWord("High"));
		
		clipping = new JComboBox();
		clipping.addItem(LangManager.getInstance().getWord("Nearest"));
		clipping.addItem(LangManager.getInstance().getWord("Near"));
		clipping.addItem(LangManager.getInstance().getWord("Far"));
		clipping.addItem(LangManager.getInstance().getWord("Farthest"));
		
		textures = new JComboBox();
		textures.addItem(LangManager.getInstance().getWord("Low"));
		textures.addItem(LangManager.getInstance().getWord("High"));
		
		fullScreen = new JCheckBox();
		
		contain.setLayout(gl);
		
		contain.add(new JLabel(LangManager.getInstance().getWord("Resolution") + "       "));
		contain.add(resolution);
		contain.add(new JLabel(LangManager.getInstance().getWord("Anti-Aliasing") + "   "));
		contain.add(antiAliasing);
		contain.add(new JLabel(LangManager.getInstance().getWord("Anisotropic") + "   "));
		contain.add(aniso);
		contain.add(new JLabel(LangManager.getInstance().getWord("Clipping") + "  "));
		contain.add(clipping);
		contain.add(new JLabel(LangManager.getInstance().getWord("TexturesQuality") + "      "));
		contain.add(textures);
		contain.add(new JLabel(LangManager.getInstance().getWord("FullScreen") + "      "));
		contain.add(fullScreen);
		
		add(contain);
	}
	
	public void load(String largeur, String hauteur, String fs, String aa, String anisotop, String cl, String tex)
	{
		// The key must match an item exactly, trailing space included: 1280 and 720 give "1280x720
		// ". If no item matches, the non-editable box keeps its previous selection.
		resolution.setSelectedItem(largeur + "x" + hauteur + " ");
		if (fs.equals("1"))
			fullScreen.setSelected(true);
		else
			fullScreen.setSelected(false);

		// Sample counts 0, 2, 4, 8 and 16 map to indexes 0 to 4, and any other number selects 16x;
		// parseInt throws on text that is not a number.
		switch (Integer.parseInt(aa))
		{
			case 0 : antiAliasing.setSelectedIndex(0); break;
			case 2 : antiAliasing.setSelectedIndex(1); break;
			case 4 : antiAliasing.setSelectedIndex(2); break;
			case 8 : antiAliasing.setSelectedIndex(3); break;
			case 16: antiAliasing.setSelectedIndex(4); break;
			default: antiAliasing.setSelectedIndex(4); break;
		}

		// Levels 0, 8 and 16 map to None, Medium and High, the same table that getAniso() reads
		// back from.
		switch (Integer.parseInt(anisotop))
		{
			case 0 : aniso.setSelectedIndex(0); break;
			case 8 : aniso.setSelectedIndex(1); break;
			case 16: aniso.setSelectedIndex(2); break;
			default: aniso.setSelectedIndex(2); break;
		}

		// Distances 10, 20, 40 and 100 map to Nearest through Farthest, matching the values
		// getClipping() returns.
		switch (Integer.parseInt(cl))
		{
			case 10 :  clipping.setSelectedIndex(0); break;
			case 20 :  clipping.setSelectedIndex(1); break;
			case 40 :  clipping.setSelectedIndex(2); break;
			case 100 : clipping.setSelectedIndex(3); break;
			default :  clipping.setSelectedIndex(3); break;
		}

		// Only "0" selects Low; any other string selects High.
		if (tex.equals("0"))
			textures.setSelectedIndex(0);
		else
			textures.setSelectedIndex(1);
	}
	
	/**
	 * The width is the text before the 'x': "1366x768 " gives "1366".
	 */
	public String getLargeur() {return ((String)resolution.getSelectedItem()).substring(0, ((String)resolution.getSelectedItem()).indexOf("x"));}
	public String getHauteur() {
		// Takes the four characters after the 'x', then cuts at a space if one falls inside them:
		// "640x480 " gives "480 " and then "480", while "1280x1024 " gives "1024" with no space to
		// cut.
		String hauteur = ((String)resolution.getSelectedItem()).substring(((String)resolution.getSelectedItem()).indexOf("x")+1, ((String)resolution.getSelectedItem()).indexOf("x")+5);
		int index = hauteur.indexOf(" ");
		if (index != -1)
			hauteur = hauteur.substring(0, index);
		return hauteur;
	}
	
	public String getFullScreen()
	{
		if (fullScreen.isSelected())
			return "1";
		else
			return "0";
	}
	
	public String getAntiAliasing()
	{
		// Index 0 is the translated None entry, which has no 'x', so it is answered directly; the
		// other items give the digits before 'x', so "8x" becomes "8".
		if (antiAliasing.getSelectedIndex() == 0)
			return "0";
		else
			return ((String)antiAliasing.getSelectedItem()).substring(0, ((String)antiAliasing.getSelectedItem()).indexOf("x"));
	}
		
	public String getAniso()
	{
		switch (aniso.getSelectedIndex())
		{
			case 0 : return "0" ;
			case 1 : return "8" ;
			case 2 : return "16";
			default: return "16";
		}
	}

	public String getClipping()
	{
		switch (clipping.getSelectedIndex())
		{
			case 0 : return "10"  ;
			case 1 : return "20"  ;
			case 2 : return "40"  ;
			case 3 : return "100" ;
			default: return "100" ;
		}
	}
	
	/**
	 * Texture quality is stored as the index itself, 0 for Low and 1 for High, which load() reads
	 * back with its "0" test.
	 */
	public String getTextures() {return textures.getSelectedIndex() + "";}

	public String getTitle() {return title;}
}
