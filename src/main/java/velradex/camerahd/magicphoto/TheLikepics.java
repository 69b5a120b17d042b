/*
 * Keeps editing state on the Application object, which lives as long as the process, so it
 * outlives any single activity. It holds a selected frame, a face id, an image as both Uri and
 * Bitmap, and drawing history as path and paint lists. Access is through plain fields and getter
 * and setter pairs, with no locking.
 */
package velradex.camerahd.magicphoto;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;

import java.util.ArrayList;

public class TheLikepics extends Application 
{
	 private long selectedFrame ;
	 private boolean flag;
	 private Uri myUri;
	 private Bitmap myBitmap;
	 /**
	  * Starts at -1 until setMyFace is called, while selectedFrame starts at 0.
	  */
	 private long myFace=-1;
	 
	public Uri getMyUri() {
		return myUri;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		
	}
	public void setMyUri(Uri myUri) {
		this.myUri = myUri;
	}
	public boolean getFlag() {
		return flag;
	}
	public void setFlag(boolean b) {
		this.flag = b;
	}
	public Bitmap getMyBitmap() {
		return myBitmap;
	}
	public void setMyBitmap(Bitmap myBitmap) {
		this.myBitmap = myBitmap;
	}
	/**
	 * Frees the bitmap's pixel memory and drops the reference, so getMyBitmap returns null
	 * afterwards; a bitmap must have been set first.
	 */
	public void recycleBitmap() {
		myBitmap.recycle();
		myBitmap=null;
	}
	public long getSelectedFrame() {
		return selectedFrame;
	}
	public void setSelectedFrame(long selectedFrame) {
		this.selectedFrame = selectedFrame;
	}
	public long getMyFace() {
		return myFace;
	}
	public void setMyFace(long myFace) {
		this.myFace = myFace;
	}
	public ArrayList<Path>undonePaths= new ArrayList<Path>();
	public ArrayList<Path> paths=new ArrayList<Path>();
	public ArrayList<Paint>undonePaints=new ArrayList<Paint>();
	public ArrayList<Paint>paints=new ArrayList<Paint>();
	public String tempFileToCrop="";

}
