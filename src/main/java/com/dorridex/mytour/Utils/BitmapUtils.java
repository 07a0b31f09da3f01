/*
 * Decodes a local image at reduced resolution in two passes. decodeSampledBitmap first reads only
 * the image size. computeSampleSize turns that size into an integer divisor against a 480x800 box,
 * and a second pass decodes the pixels with that divisor.
 */
package com.dorridex.mytour.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 获取bitmap
 */
public class BitmapUtils {
	/**
	 * @方法名：computeSampleSize
	 * @描述：返回合适的图片压缩率，若targetWidth和targetHeight设置比较小，返回的压缩率就会比较大，
	 *
	 */
	public static int computeSampleSize(BitmapFactory.Options opts,
			int targetWidth, int targetHeight) {
		// 图片原始宽度和高度。（宽度上受targetWidth限制，高度受targetHeight限制）
		int originalHeight = opts.outHeight;
		// Example with targets 480x800: a 1080x1920 image gives round(1920/800)=2 by height and
		// round(1080/480)=2 by width, so 2. A 3000x900 image gives 1 by height and 6 by width, and
		// the smaller value 1 is kept.
		int originalWidth = opts.outWidth;
		// 当前默认压缩率
		int finalSampleSize = 1;
		// 如果原始高度或者宽度，有一个比限定的大，
		if (originalHeight > targetHeight || originalWidth > targetWidth) {
			// 按高度计算的压缩率
			int sampleSizeByHeight = Math.round((float) originalHeight
					/ targetHeight);
			// 按宽度计算的压缩率
			int sampleSizeByWidth = Math.round((float) originalWidth
					/ targetWidth);
			// 取两者中较小的压缩率
			finalSampleSize = Math.min(sampleSizeByHeight, sampleSizeByWidth);
		}
		// Can be 0 when one side is far under its target, e.g. a height of 300 against 800 rounds
		// to 0; BitmapFactory treats values below 1 as 1.
		return finalSampleSize;
	}

	/**
	 * 
	 * @方法名：decodeSampledBitmap
	 * @描述：按480x800的限制采样解码本地图片，解码失败时返回null
	 */
	public static Bitmap decodeSampledBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 只获取Bitmap的宽度和高度等基本参数
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
		// outHeight; these stay -1 for an unreadable file, which leaves a sample size of 1 and a
		// null result below.
		BitmapFactory.decodeFile(filePath, options);
		int targetWidth = 480;
		int targetHeight = 800;
		// 指定适当的压缩率。
		options.inSampleSize = BitmapUtils.computeSampleSize(options,
				targetWidth, targetHeight);
		// Must be cleared, or the second decode would again return only the bounds.
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filePath, options);
	}

}
