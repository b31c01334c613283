/*
 * Turns a raw framebuffer dump, described by public size, depth and channel shift and width
 * fields, into a Bitmap. The caller fills every field and data before calling toBitmap, which
 * returns null for a missing or mis-sized buffer or a depth other than 16 or 32. 32-bit data is
 * unpacked pixel by pixel through the channel masks into opaque colours; 16-bit data is copied
 * as-is.
 */
package fennevio.apps.screen.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import tiny.lib.log.Logger;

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
    
    public int version;
    public byte[] data;
    public int dataSize;
    
    public final Bitmap toBitmap()
    {
		Logger.debug("Taken screen.screen image: " + width + "x" + height + " bpp=" +  bpp + ",  A=" + alphaShift + "|" + alphaBits 
				+ " R=" + redShift + "|" + redBits + " G=" + greenShift + "|" + greenBits + " B=" + blueShift + "|" + blueBits + " dataSize=" + (data != null ? data.length : 0));
		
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
			// Little-endian reads put the first byte of each pixel in the low bits, so bytes R, G,
			// B, A give shifts 0, 8 and 16.
			buf.order(ByteOrder.LITTLE_ENDIAN);
			final int r_mask = ((1 << redBits) - 1) << redShift;
			final int g_mask = ((1 << greenBits) - 1) << greenShift;
			final int b_mask = ((1 << blueBits) - 1) << blueShift;
			final int len = buf.remaining();
			// True when any channel has other than 8 bits; e.g. with 5 red bits a value of 16
			// scales to round(16 / 31 * 255) = 132.
			boolean is_compressed = (1 << redBits) - 1 != 255 | (1 << greenBits) - 1 != 255 | (1 << blueBits) - 1 != 255;
			// setPixels reads width * height entries, so len / 4 must reach that count.
			final int[] colors = new int[len / 4];
				
			for (int i = 0; i < len; i+= 4)
			{
				// getInt moves the position on to the next pixel at i+4.
				int rgba = buf.getInt();
				
	    		// >> binds tighter than &, and the final & 0xFF clears sign bits that shifting a
	    		// channel at bit 24 would spread.
	    		int r = (rgba & r_mask) >> redShift & 0xFF;
	    		int g = (rgba & g_mask) >> greenShift & 0xFF;
	    		int b = (rgba & b_mask) >> blueShift & 0xFF;
	    		
	    		if(is_compressed)
	    		{
		    		r = Math.round((float)r / ((1 << redBits) - 1) * 255);
		    		g = Math.round((float)g / ((1 << greenBits) - 1) * 255);
		    		b = Math.round((float)b / ((1 << blueBits) - 1) * 255);
	    		}
	    		
	    		// A colour int with alpha forced opaque.
	    		colors[i / 4] = 0xFF000000 | (r << 16) | (g << 8) | b;
			}
			// setPixels takes colour ints, whatever byte order the bitmap keeps in memory.
			result.setPixels(colors, 0, width, 0, 0, width, height);
			return result;
		}
		
		// 16-bit data is copied byte for byte, so it must already be in RGB_565 layout.
		result.copyPixelsFromBuffer(ByteBuffer.wrap(data));
		return result;
    }
}
