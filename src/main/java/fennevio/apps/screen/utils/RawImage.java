package fennevio.apps.screen.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import tiny.lib.log.Logger;

/**
 * Raw frame with a shift and bit width for each channel; data must hold exactly dataSize bytes.
 */
public final class RawImage
{
	public int width;
	public int height;
	public int bpp;
	
	public int alphaShift;
	public int redShift; 
	public int greenShift;
	public int blueShift;

    public int redBits;
    public int blueBits;
    public int alphaBits;
    public int greenBits;
    
    public int rowStride;
    public byte[] data;
    public int dataSize;
    
    public final Bitmap toBitmap()
    {
		Logger.debug("Taken screen.screen image: " + width + "x" + height + " bpp=" +  bpp + ",  A=" + alphaShift + "|" + alphaBits 
				+ " R=" + redShift + "|" + redBits + " G=" + greenShift + "|" + greenBits + " B=" + blueShift + "|" + blueBits + " dataSize=" + data.length);
		
		if(data == null || dataSize == 0 || data.length != dataSize)
		{
			Logger.warn("RawImage have inconsistent state for Bitmap creation");
			return null;
		}
		
		Config conf = null;
		switch (bpp) 
		{
			case 32:
				conf = Config.ARGB_8888;
				break;
	
			case 16:
				conf = Config.RGB_565;
				break;
	
			default:
				Logger.warn("Unsupported bpp=%s, (%d;%d;%d)", bpp, width, height, data.length);
				return null;
		}
			
		Bitmap result = Bitmap.createBitmap(width, height, conf);
		
		// only for 32 bit depth
		if(bpp == 32)
		{
			ByteBuffer buf = ByteBuffer.wrap(data);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			// Example: redBits 5 and redShift 11 give 0x1F << 11 = 0xF800.
			final int r_mask = ((1 << redBits) - 1) << redShift;
			final int g_mask = ((1 << greenBits) - 1) << greenShift;
			final int b_mask = ((1 << blueBits) - 1) << blueShift;
			final int len = buf.remaining();
			// True when any channel is not 8 bits wide; those values are then scaled to 0..255,
			// e.g. a 5-bit 16 becomes round(16/31*255) = 132.
			boolean is_compressed = (1 << redBits) - 1 != 255 | (1 << greenBits) - 1 != 255 | (1 << blueBits) - 1 != 255;
				
			for (int i = 0; i < len; i+= 4)
			{
				// getInt moves the position to i+4; position(i) and putInt overwrite the same four
				// bytes and leave the position at i+4 again.
				int rgba = buf.getInt();
				
	    		int r = (rgba & r_mask) >> redShift & 0xFF;
	    		int g = (rgba & g_mask) >> greenShift & 0xFF;
	    		int b = (rgba & b_mask) >> blueShift & 0xFF;
	    		
	    		if(is_compressed)
	    		{
		    		r = Math.round((float)r / ((1 << redBits) - 1) * 255);
		    		g = Math.round((float)g / ((1 << greenBits) - 1) * 255);
		    		b = Math.round((float)b / ((1 << blueBits) - 1) * 255);
	    		}
	    		
	    		// As a little-endian int this lays out bytes R, G, B, A, the order ARGB_8888 takes
	    		// from copyPixelsFromBuffer; alpha is forced opaque.
	    		rgba = 0xFF000000 | (b << 16) | (g << 8) | r;
				
				buf.position(i);
				buf.putInt(rgba);
			}
		}
		
		// 16 bpp data is copied unchanged.
		result.copyPixelsFromBuffer(ByteBuffer.wrap(data));
		return result;
    }
}
