/*
 * Builds a panel with two sliders, for music and effects volume, each running from 0 to 120
 * percent and starting at 100, with a label above each that shows its value. load() takes the
 * stored values as decimal strings, and getMusic() and getEffects() hand them back in the same
 * form.
 */
package launcher;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import levelManager.LangManager;

/**
 * This class allow you to modify audio options.
 * We can change music and effects volumes.
 */

public class LauncherOptionsAudio extends JPanel implements ChangeListener
{
	private static final long serialVersionUID = 1L;
	
	private String title;
	private JSlider music, effects;
	private JLabel musicLabel, effectsLabel;
	
	public LauncherOptionsAudio()
	{
		title = LangManager.getInstance().getWord("Audio");

		
		JPanel contain = new JPanel(new GridLayout(4,1));
		music = new JSlider(0, 120, 100);
		effects = new JSlider(0, 120, 100);
		musicLabel = new JLabel(LangManager.getInstance().getWord("Musics") + " : " + music.getValue() + "%");
		effectsLabel = new JLabel(LangManager.getInstance().getWord("Sounds") + " : " + effects.getValue() + "%");
		
		music.addChangeListener(this);
		effects.addChangeListener(this);

		contain.add(musicLabel);
		contain.add(music);
		contain.add(effectsLabel);
		contain.add(effects);
		add(contain);
	}
	
	public void load(String ms, String ef)
	{
		// parseInt throws NumberFormatException on text that is not a whole number, and values
		// outside 0..120 are clamped by the slider's model. setValue fires stateChanged, which
		// refreshes the labels.
		music.setValue(Integer.parseInt(ms));
		effects.setValue(Integer.parseInt(ef));
	}
	
	public String getMusic() {return music.getValue() + "";}
	public String getEffects() {return effects.getValue() + "";}

	
	public String getTitle() {return title;}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Both labels are rebuilt whichever slider moved, since one listener serves the two
		// sliders and the event's source is not checked.
		musicLabel.setText(LangManager.getInstance().getWord("Musics") + " : " + music.getValue() + "%");
		effectsLabel.setText(LangManager.getInstance().getWord("Sounds") + " : " + effects.getValue() + "%");
	}

}
