/*
 * Holds the font colour, background colour, fill-pattern index and selection index for a colour
 * button, and renders a fill pattern into a bordered bitmap. init stores the colours, and
 * DrawPatten reads them later. It paints one 8x8 tile from a byte row of its pattern table,
 * repeats the tile across a strip, repeats the strip down the bitmap, and outlines the result in
 * black.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.office.hcell.editor.hcelllib.util.ColorConverter;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FilterColorButton extends Button {
    /**
     * Every field starts at -1 or false until init sets it; neither init overload assigns
     * m_bIsCheck.
     */
    public int m_nFontColor = -1;			// 폰트 색
    public int m_nBackgroundColor = -1;		// 배경 색
    public int m_nFilPatten = -1;			// 무늬종류
    public int m_nIndex = -1;				// 선택된 Index
    public boolean m_bIsCheck = false;	// 체크 유무
    public boolean m_bIsCellColor = false;	// 셀 색체 유무

    public FilterColorButton(Context context, ISkin skin, String type) {
        super(context, skin, type);
    }

    // 색 Button Init
    public void init(int nFontColor,		// 폰트 색
                     int nBackgroundColor,	// 배경 색
                     int nFilPatten,			// 무늬종류
                     boolean bIsCellColor) {  // 셀 색 여부

        // This overload leaves m_nIndex as it was.
        m_nFontColor = nFontColor;
        m_nBackgroundColor = nBackgroundColor;
        m_nFilPatten = nFilPatten;
        m_bIsCellColor = bIsCellColor;
    }

    // Index 포함 Init
    public void init(int nFontColor,		// 폰트 색
                     int nBackgroundColor,	// 배경 색
                     int nFilPatten,			// 무늬종류
                     int nIndex, 			// Index 값
                     boolean bIsCellColor) {     // 셀 색 여부

        // Same as the four-argument init, plus the index.
        m_nFontColor = nFontColor;
        m_nBackgroundColor = nBackgroundColor;
        m_nFilPatten = nFilPatten;
        m_bIsCellColor = bIsCellColor;
        m_nIndex = nIndex;
    }

    /**
     * nFillIndex must be -1 or a row of bFilSource, 0 to 18; -1 returns null and any other value
     * outside that range throws ArrayIndexOutOfBoundsException. nWidth and nHeight are in dp.
     */
    public Bitmap DrawPatten(int nFillIndex, int nWidth, int nHeight) {
        // Both colours come from the fields, so init should run first; otherwise -1 is passed to
        // ColorConverter for each.
        int nColor = ColorConverter.toOpaqueColor(m_nFontColor);
        int nBackColor = ColorConverter.toOpaqueColor(m_nBackgroundColor);
        int drawWidth = DisplayUtil.pixelFromDP(nWidth);
        int drawHeight = DisplayUtil.pixelFromDP(nHeight);

        Bitmap bitMap = null;

        // 8x8 무늬 패턴, 한 행당 1 byte
        byte bFilSource[][] =
                {
                        { 0, 0, 0, 0, 0, 0, 0, 0 },             // 0000	0000				   : 무늬없음
                        { -1, -1, -1, -1, -1, -1, -1, -1 },     // 1111	1111				   : 솔리드
                        { -86, 85, -86, 85, -86, 85, -86, 85 },
                        { -120, 34, -120, 34, -120, 34, -120, 34 },
                        { 119, -35, 119, -35, 119, -35, 119, -35 },
                        { 0, 0, -1, -1, 0, 0, -1, -1 },         // 두꺼운수평줄무늬
                        { -52, -52, -52, -52, -52, -52, -52, -52 },
                        { 102, 51, -103, -52, 102, 51, -103, -52 },
                        { -52, -103, 51, 102, -52, -103, 51, 102 },
                        { 102, 102, -103, -103, 102, 102, -103, -103 },
                        { 102, 0, -103, 0, 102, 0, -103, 0 },
                        { -1, -1, -1, 0, -1, -1, -1, 0 },
                        { -18, -18, -18, -18, -18, -18, -18, -18 },
                        { 119, -69, -35, -18, 119, -69, -35, -18 },
                        { -18, -35, -69, 119, -18, -35, -69, 119 },
                        { -18, -18, -18, 0, -18, -18, -18, 0 },
                        { 119, -86, -35, -86, 119, -86, -35, -86 },
                        { 119, -1, -35, -1, 119, -1, -35, -1 },
                        { 127, -1, -9, -1, 127, -1, -9, -1 }
                };


        if (nFillIndex != -1) {
            // Each byte of the chosen row is one row of the 8x8 tile.
            byte[] bFirPat = bFilSource[nFillIndex];

            final Lock lock = new ReentrantLock();
            lock.lock();

            // Three bitmaps are built: the full-size result, a strip of full width and 8 rows, and
            // the single 8x8 tile.
            bitMap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitMap);

            Bitmap innerBitMap = Bitmap.createBitmap(drawWidth, 8, Bitmap.Config.ARGB_8888);
            Canvas innerCanvas = new Canvas(innerBitMap);

            Bitmap innerBitMap2 = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            Canvas innerCanvas2 = new Canvas(innerBitMap2);

            Paint paint = new Paint();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);

            int nIdx = 0;

            // Row j of the tile comes from byte j. Each bit paints one pixel, in the font colour
            // when set and the background colour when clear, with 0x80 at column 0 down to 0x01 at
            // column 7; a byte with only 0x80 set gives a font-colour pixel at x 0 and background
            // at x 1 to 7.
            for (int j = 0; j < 8; j++) {
                // The tests below use only the low 8 bits, so sign extension of negative bytes
                // does not change their outcome.
                byte b = (byte) (bFirPat[nIdx] & 0x00FF);

                if ((b & 0x01) == 0x01) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(7, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(7, j, paint);
                }

                if ((b & 0x02) == 0x02) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(6, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(6, j, paint);
                }

                if ((b & 0x04) == 0x04) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(5, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(5, j, paint);
                }

                if ((b & 0x08) == 0x08) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(4, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(4, j, paint);
                }

                if ((b & 0x10) == 0x10) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(3, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(3, j, paint);
                }

                if ((b & 0x20) == 0x20) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(2, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(2, j, paint);
                }

                if ((b & 0x40) == 0x40) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(1, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(1, j, paint);
                }

                if ((b & 0x80) == 0x80) {
                    paint.setColor(nColor);
                    innerCanvas2.drawPoint(0, j, paint);
                } else {
                    paint.setColor(nBackColor);
                    innerCanvas2.drawPoint(0, j, paint);
                }

                nIdx++;
            }

            // Tiles start at x = 1 and step by 8, so a 40 px wide strip gets tiles at 1, 9, 17, 25
            // and 33.
            for (int i = 1; i < drawWidth; i += 8) {
                innerCanvas.drawBitmap(innerBitMap2, i, 0, null);
            }

            // Each strip is drawn at x = 1 and every 8 rows, so a 40 px tall bitmap gets strips at
            // y 0, 8, 16, 24 and 32.
            for (int j = 0; j < drawHeight; j += 8) {
                canvas.drawBitmap(innerBitMap, 1, j, null);
            }

            // 외곽선
            paint.setColor(Color.BLACK);
            // The 1 px black outline spans x 1 to width - 1 and y 0 to height - 1, drawn over the
            // tiled area.
            canvas.drawRect(new RectF(1, 0, drawWidth - 1, drawHeight - 1),
                    paint);

            lock.unlock();
        }
        // Still null when nFillIndex is -1.
        return bitMap;
    }

}
