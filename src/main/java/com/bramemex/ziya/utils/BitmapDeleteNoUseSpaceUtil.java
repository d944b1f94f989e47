package com.bramemex.ziya.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bramemex.ziya.animal.giftanimal.ImageRect;
import com.bramemex.ziya.animal.giftanimal.SubAnimalIconLocation;

import java.math.BigDecimal;

/**
 * 将位图的空余空间清楚
 */
public class BitmapDeleteNoUseSpaceUtil {
	public static String Tag=BitmapDeleteNoUseSpaceUtil.class.getSimpleName();
	//获取灰度化后的图片
	private static  Bitmap    getGrayImg(int imgTheWidth, int imgTheHeight, int[] imgThePixels){

		//第一步，灰度化
		int alpha = 0xFF << 24;
		for (int i = 0; i < imgTheHeight; i++) {
			for (int j = 0; j < imgTheWidth; j++) {
				int grey = imgThePixels[imgTheWidth * i + j];

				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);

				// Weights 0.3/0.59/0.11 sum to 1, so pure white 255,255,255 stays 255 and every
				// gray lies in 0..255.
				grey = (int)((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
				// Forces alpha to 0xFF and repeats the gray value in all three channels; white
				// becomes 0xFFFFFFFF, which is -1.
				grey = alpha | (grey << 16) | (grey << 8)| grey;
				imgThePixels[imgTheWidth * i + j] = grey;
			}
		}
		Bitmap newBitmap=Bitmap.createBitmap(imgTheWidth, imgTheHeight, Bitmap.Config.RGB_565);
		newBitmap.setPixels(imgThePixels, 0, imgTheWidth, 0, 0, imgTheWidth, imgTheHeight);

		return  newBitmap;
	}

	/**
	 * 删除没用的背景空间
	 */
	public static   Bitmap  deleteNoUseWhiteSpace(Bitmap oldBitmap){
		int[] imgThePixels = new int[oldBitmap.getWidth() * oldBitmap.getHeight()];    //分配空间的个数
		oldBitmap.getPixels(imgThePixels, 0, oldBitmap.getWidth(), 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight());
		Bitmap  bitmap=getGrayImg(oldBitmap.getWidth(),oldBitmap.getHeight(),imgThePixels);


		//第一步，检查顶部
		int top=0;
		int left=0;
		int right=0;
		int bottom=0;
		boolean holdBlackPix=false;
		for(int y=0;y<bitmap.getHeight();y++){
			 holdBlackPix=false;
			 for(int x=0;x<bitmap.getWidth();x++){
				 // -1 is opaque white, so any other value counts as content and stops the scan for
				 // this edge.
				 if(bitmap.getPixel(x,y)!=-1){
					 holdBlackPix=true;
					 break;
				 }
			 }
			if(holdBlackPix){
				break;
			}else{
				top++;
			}
		}

		//第二步，进行左侧切割
		for(int x=0;x<bitmap.getWidth();x++){
			holdBlackPix=false;
			for(int y=0;y<bitmap.getHeight();y++){
				if(bitmap.getPixel(x,y)!=-1){
					holdBlackPix=true;
					break;
				}
			}
			if(holdBlackPix){
				break;
			}else{
				left++;
			}
		}
		//第三步，右侧切割
		for(int x=bitmap.getWidth()-1;x>=0;x--){
			holdBlackPix=false;
			for(int y=0;y<bitmap.getHeight();y++){
				if(bitmap.getPixel(x,y)!=-1){
					holdBlackPix=true;
					break;
				}
			}
			if(holdBlackPix){
				break;
			}else{
				right++;
			}
		}
		//第四步  底部切割
		for(int y=bitmap.getHeight()-1;y>=0;y--){
			holdBlackPix=false;
			for(int x=0;x<bitmap.getWidth();x++){
				if(bitmap.getPixel(x,y)!=-1){
					holdBlackPix=true;
					break;
				}
			}
			if(holdBlackPix){
				break;
			}else{
				bottom++;
			}
		}

		//开始切割系列
		int height=bitmap.getHeight()-bottom-top;
		// For an all-white image top and bottom both equal the height, so height goes negative and
		// the array allocation throws.
		int width=bitmap.getWidth()-left-right;
		int[] pixels = new int[width *height];
		//初始化
		int index=0;
		for(int y=top;y<top+height;y++) {
			for(int x=left;x<left+width;x++){
				pixels[index++]=oldBitmap.getPixel(x,y);
			}
		}
		// The pixels come from the original bitmap, so the copy keeps its colours and is stored
		// as ARGB_8888.
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 获取裁剪的位置
	 */
	public static ImageRect getCropRect(Bitmap oldBitmap){
		int[] imgThePixels = new int[oldBitmap.getWidth() * oldBitmap.getHeight()];    //分配空间的个数
		oldBitmap.getPixels(imgThePixels, 0, oldBitmap.getWidth(), 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight());

		int  xRGB=-1;    //前一个x像素值
		int  yRGB=-1;    //前一个y像素值
		int  xMin=-1;    //x最小值
		int  xMax=-1;    //x最大值
		int  yMin=-1;    //y最小值
		int  yMax=-1;    //y最大值
		boolean  isxMinSet=true;    //锁定最小值
		boolean  isyMinSet=true;    //锁定最小值

		// For each x the scan walks down the column and records the first and last x and y at
		// which pixel values change; xMin and xMax hold x values, yMin and yMax hold y values.
		for(int x=0;x<oldBitmap.getWidth();x++) {
			for (int y = 0; y < oldBitmap.getHeight(); y++) {
				 // Both values are the pixel at (x, y) in the row-major array.
				 int tempy=imgThePixels[oldBitmap.getWidth() * y + x];
				 int tempx= imgThePixels[oldBitmap.getWidth() * y + x];

				 if( yRGB!= tempy){
					 yRGB=tempy;
					// Changes seen while y (or, below, x) is 0 are ignored, so no bound can be 0;
					// if nothing changes after that, the bounds stay -1.
					if(y>=1){
						if(isyMinSet || y<yMin) {
							yMin = y;
						}
						isyMinSet=false;    //其它不是最小值
						if(yMax<y) {
							yMax=y;
						}
					}
				}
				if( xRGB!=tempx){
					xRGB=tempx;
					if(x>=1){
						if(isxMinSet) {
							xMin = x;
						}
						isxMinSet=false;    //其它不是最小值
						if(xMax<x) {
							xMax=x;
						}
					}
				}
			}
		}

		Log.i(Tag, "xMin =  "+xMin+"   xMax =  "+xMax);
		Log.i(Tag, "yMin =  "+yMin+"   yMax =  "+yMax);

		return new ImageRect(xMin,xMax,yMin,yMax);
	}


	/**
	 * 裁剪图片的外圈
	 */
	public static Bitmap ImageCrop(Bitmap bitmap, boolean isRecycled)
	{
		if (bitmap == null)
		{
			return null;
		}
		Log.i(Tag, "old  bitmpa widht = "+ bitmap.getWidth()+" height = "+bitmap.getHeight());

		Bitmap result = null;
		try
		{
            ImageRect  tempRect= getCropRect(bitmap);
			// Uses the rect from getCropRect as x1, y1 and extents; any exception, such as from -1
			// bounds, is caught and null is returned.
			result = Bitmap.createBitmap(bitmap, tempRect.x1, tempRect.y1, tempRect.x2-tempRect.x1, tempRect.y2-tempRect.y1, null, false);

			// The source is recycled only when asked to and only if createBitmap returned a
			// different object than the input.
			if (isRecycled && (bitmap != null) && !bitmap.equals(result)
					&& !bitmap.isRecycled())
			{
				bitmap.recycle();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (result != null)
		{
			Log.i(Tag, "new  bitmpa widht = "+ result.getWidth()+" height = "+result.getHeight());
		}

		return result;
	}

	/**
	 * 设置图像大小，通过测量控件的大小，然后在设置图像大小
	 * @param maxWidthDp 宽度的最大大小（具体大小，单位 dp ）
	 * @param maxHeightDp 高度的最大大小（具体大小，单位 dp ）
	 */
	public  static SubAnimalIconLocation setImageIconSize(Context context, View view, int maxWidthDp, int maxHeightDp){
         SubAnimalIconLocation returnLocation=new SubAnimalIconLocation();
		try {

			MeasureViewUtils.measureView(view);
			view.measure(0, 0);
			int w = view.getMeasuredWidth();
			int h = view.getMeasuredHeight();
			if(maxWidthDp==0 || maxHeightDp==0){
				//没有约束条件，找到自已的位置
				returnLocation.width = w;
				returnLocation.height = h;
				return  returnLocation;
			}else {
				//有限制的
				int defalutWidthPx = DimenUtil.dp2px(context,maxWidthDp);
				int defalutHeightPx = DimenUtil.dp2px(context,maxHeightDp);

				ViewGroup.LayoutParams lp = view.getLayoutParams();
				returnLocation.width = w;
				returnLocation.height = h;
				// Landscape views are capped by width and all others by height; a view already
				// within its limit keeps its layout and returns its measured width and height.
				if (w > h) {
					//如果当前图片的宽度小于默认的宽度那么采用原来的比例
					if (w >= defalutWidthPx) {
						// The ratio is rounded to two places, so 300px into 200px gives 0.67, and
						// a 150px height becomes 100px.
						double rate = new BigDecimal((float) defalutWidthPx / (float) (w))
								.setScale(2, BigDecimal.ROUND_HALF_UP)
								.doubleValue();
						lp.width = defalutWidthPx;
						lp.height = (int) (h * rate);
						returnLocation.width = lp.width;
						returnLocation.height = lp.height;
					}
				} else {
					if (h > defalutHeightPx) {
						double rate = new BigDecimal((float) defalutHeightPx / (float) (h))
								.setScale(2, BigDecimal.ROUND_HALF_UP)
								.doubleValue();
						lp.height = defalutHeightPx;
						lp.width = (int) (w * rate);
						returnLocation.width = lp.width;
						returnLocation.height = lp.height;
					}
				}

				view.setLayoutParams(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		// Any failure, such as null LayoutParams, makes the method return null instead of a
		// location.
		returnLocation=null;
		}
		return returnLocation;
	}
}
