import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import launcher.LauncherOptionsAudio;
import launcher.LauncherOptionsVideo;

/**
 * Does the launcher's part for the two option panels: loads them with the nine values given
 * (the seven of LauncherOptionsVideo.load(), then music and effects), shows them as tabs, and
 * prints each getter's value, one a line in load() order, when the frame is closed.
 */
public class LauncherOptions
{
	public static void main(String[] args)
	{
		final LauncherOptionsVideo video = new LauncherOptionsVideo();
		final LauncherOptionsAudio audio = new LauncherOptionsAudio();
		video.load(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
		audio.load(args[7], args[8]);
		
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(video.getTitle(), video);
		tabs.addTab(audio.getTitle(), audio);
		
		JFrame frame = new JFrame();
		frame.add(tabs);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				String[] values = {video.getLargeur(), video.getHauteur(), video.getFullScreen(), video.getAntiAliasing(), video.getAniso(), video.getClipping(), video.getTextures(), audio.getMusic(), audio.getEffects()};
				for (int i = 0; i < values.length; i++)
					System.out.println(values[i]);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
