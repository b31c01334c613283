/*
 * Static helpers that turn captured pixels into Bitmaps and write them to files. captureScreencap
 * reads a PNG from a root shell, createBitmap wraps a raw pixel buffer in a given format, and
 * saveBitmap checks whether an image is one flat colour and then writes it as PNG or JPEG.
 * saveBitmap reports through the static blank and error fields as well as its return value, so
 * those fields are shared by all callers.
 */
package fennevio.apps.screen.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;

import tiny.lib.log.Logger;
import tiny.lib.misc.AppGlobals;

public final class ScreenCapture
{
	/**
	 * Results of the last saveBitmap call: blank is true only when every pixel matches the
	 * top-left one; error is set on an IOException or a failed compress.
	 */
	public static boolean blank;
	public static String error;
	
	public static String saveBitmap(Bitmap bmp, String filename)
	{
		// Reset first, so a null bitmap reports not blank.
		blank = false;
		if(bmp == null)
		{
			Logger.warn("Can't save null bitmap");
			filename = null;
		}
		else
		{
			blank = true;
			try
			{
				// check if bmp is blank (single color)
				{
					int color_sample = 0;
					int[] row = new int[bmp.getWidth()];

					// Each row goes into one reused buffer and is compared with the first pixel of
					// row 0; the first mismatch ends both loops.
					row_loop:
					for (int row_id = 0; row_id < bmp.getHeight() & blank; row_id++) 
					{
						bmp.getPixels(row, 0, row.length, 0, row_id, bmp.getWidth(), 1);
						
						color_sample = row_id == 0 ? row[0] : color_sample;
						
						for (int color : row) 
							if(color != color_sample)
							{
								blank = false;
								break row_loop;
							}
					}
					
					if(blank) 
						Logger.warn("Screenshot is blank with color=%d", color_sample);
				}
				
				AppGlobals.getInstance(Resolver.class);
				
				// Re-save file
				FileOutputStream out = new FileOutputStream(filename);
				CompressFormat f = CompressFormat.PNG;
				
				// Any name ending in jpg, such as shot.jpg, gives JPEG at quality 80; all others,
				// including .jpeg, get PNG, which ignores the quality value.
				f = filename.endsWith("jpg") ? CompressFormat.JPEG : f;
				
				// The stream is closed on every path; a write that fails inside compress, such
				// as on a full disk, comes back as false.
				try
				{
					if(!bmp.compress(f, 80, out))
						throw new IOException("compress failed");
				}
				finally
				{
					out.close();
				}
			} 
			catch (IOException e) 
			{
				// A file that cannot be opened throws FileNotFoundException, an IOException, so it
				// lands here too.
				Logger.error("IOException of compress", e);
				error = "save.failed";
				filename = null;
			}
		}
		// The given path on success; null for a null bitmap or any caught failure.
		return filename;
	}
	
	public static Bitmap createBitmap(int pixelFormat, int width, int height, byte[] pixels)
	{
		Config config = null;
		
		switch (pixelFormat) 
		{
			case PixelFormat.RGBA_8888:
				config = Config.ARGB_8888;
				break;
				
			case PixelFormat.RGBA_4444:
				config = Config.ARGB_4444;
				break;
				
			case PixelFormat.RGB_565:
				config = Config.RGB_565;
				break;
				
			default:
				break;
		}

		Bitmap bmp = null;
		
		if(config == null)
			Logger.warn("Unsupported pixel format=%s", pixelFormat);
		else
		{
			bmp = Bitmap.createBitmap(width, height, config);
			// The bytes are copied raw, so their layout must match the chosen Config and cover
			// width × height pixels.
			bmp.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
		}
		
		return bmp;
	}
	
	public static Bitmap captureScreencap(CaptureListener listener)
	{
		Bitmap bmp = null;
		Process process = null;
		
		try {
			// Starts a root shell and feeds the command on stdin; exit ends the shell so its
			// output closes once the PNG is written.
			process = Runtime.getRuntime().exec(new String[] { "su", "-c", "sh" });
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
			out.write("screencap -p; exit\n");
			out.flush();
			
			// Decoding blocks until the shell's output ends; inMutable makes the result editable.
			bmp = BitmapFactory.decodeStream(new BufferedInputStream(process.getInputStream()), null, new BitmapFactory.Options() {{ inMutable = true; }} );
			if(bmp != null && listener != null) listener.onCaptureState(CaptureState.Prepared, null);
		}
		catch (Exception e) {
			Logger.error("Screenshoter", "doScreenShotScreencap()", e);
		}
		finally
		{
			// The shell process is destroyed whether decoding succeeded or not.
			if(process != null) try { process.destroy(); } catch (Exception e) { }
		}
		
		return bmp;
	}
}
