package levelManager;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.util.List;

import javax.swing.TransferHandler;

/**
 * Lets levels be dropped on the window: a file list, or text holding one file:// URI a line, as
 * Linux file managers send it. Each file's path is handed to the window's addLevel(String).
 */
public class MyTransferHandler extends TransferHandler {
	
	private static final long serialVersionUID = 1L;
	
	private BattleJumpLevelManager parent;
	
	public MyTransferHandler(BattleJumpLevelManager _parent)
	{
		parent = _parent;
	}
	
	public boolean canImport(TransferSupport support)
	{
		return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor) || support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}
	
	public boolean importData(TransferSupport support)
	{
		try
		{
			if (support.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			{
				List<?> files = (List<?>)support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
				for (int i = 0; i < files.size(); i++)
					parent.addLevel(((File)files.get(i)).getPath());
				return true;
			}
			if (support.isDataFlavorSupported(DataFlavor.stringFlavor))
			{
				// addLevel() itself strips the line breaks and turns %20 into spaces.
				String[] lines = ((String)support.getTransferable().getTransferData(DataFlavor.stringFlavor)).split("\n");
				for (int i = 0; i < lines.length; i++)
					parent.addLevel(lines[i].replaceFirst("file://", ""));
				return true;
			}
		}
		catch (Exception e)
		{}
		return false;
	}
}
