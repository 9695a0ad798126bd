package com.lordedor.androidpc.common.control.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.PaintObjectPool;
import com.lordedor.androidpc.common.control.util.RectObjectPool;

import java.util.Map;

/**
 * 그리기 동작에 대한 기능을 구현한 객체, 기본적으로 픽셀을 기준으로 일을 한다.
 * @see IPainter
 */
public class Painter implements IPainter {
    /**
     * 컨텍스트 객체
     * 
     * @see Context
     */
    private Context context;
    /**
     * 폰트 정보를 담고 있는 맵
     */
    private Map<String, String> fontMap;


    /**
     * 그리기 기능 구현 객체 생성자
     * 
     * @param appContext 컨텍스트
     */
    public Painter(final Context appContext) {
        context = appContext;
    }

    @Override
    public void destroy() {
        DebugLog.d("Control", "Painter::destroy call !!!");

        context = null;

        // The map may never have been set, so it is cleared only when present; both fields are
        // nulled so the Painter holds no Context after destroy.
        if (fontMap != null) {
            fontMap.clear();
            fontMap = null;
        }
    }

    @Override
    public void onTrimMemoryUiHidden() {}

    /**
     * 직사각형을 채운다.(그라데이션 미적용)
     * 
     * @param paintRect 채울 사각영역
     * @param color 채울 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillRect(final Rect paintRect, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        pnt.setColor(color);

        canvas.drawRect(paintRect, pnt);

        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 직사각형을 채운다(그라데이션 적용)
     * 
     * @param paintRect 채울 사각영역
     * @param vertical 세로 그라데이션 여부
     * @param colorFrom 시작 색상 값
     * @param colorTo 종료 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillLinearGradientRect(final Rect paintRect, final boolean vertical, final int colorFrom, final int colorTo, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        // The previous shader is kept so the pooled Paint goes back without this gradient;
        // otherwise the next borrower would paint with it.
        Shader shader = pnt.getShader();
        // A vertical gradient runs from top to bottom along the left edge, a horizontal one from
        // left to right along the top. Example: rect (10, 20, 110, 70) vertical puts colorFrom at
        // y 20 and colorTo at y 70. CLAMP holds the end colours beyond those points.
        if(vertical) {
        	pnt.setShader(new LinearGradient(paintRect.left, paintRect.top, paintRect.left, paintRect.bottom, colorFrom, colorTo, Shader.TileMode.CLAMP));
        } else {
        	pnt.setShader(new LinearGradient(paintRect.left, paintRect.top, paintRect.right, paintRect.top, colorFrom, colorTo, Shader.TileMode.CLAMP));
        }
        
        canvas.drawRect(paintRect, pnt);

        pnt.setShader(shader);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 둥근 모양의 직사각형을 채운다.
     * 
     * @param paintRect 채울 사각영역
     * @param xRadius x 곡률 반경
     * @param yRadius y 곡률 반경
     * @param color 채울 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillRoundRect(final Rect paintRect, final int xRadius, final int yRadius, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        pnt.setColor(color);

        // Canvas.drawRoundRect takes a RectF, so the int rect is converted.
        RectF coord = new RectF(paintRect);

        canvas.drawRoundRect(coord, xRadius, yRadius, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 둥근 모양의 직사각형을 채운다.
     * 
     * @param paintRect 채울 사각영역
     * @param xRadius x 곡률 반경
     * @param yRadius y 곡률 반경
     * @param squareTopLeft 좌상단 사각적용 유무
     * @param squareTopRight 우상단 사각적용 유무
     * @param squareBottomRight 우하단 사각적용 유무
     * @param squareBottomLeft 좌하단 사각적용 유무
     * @param color 채울 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillRoundRect(final Rect paintRect, final int xRadius, final int yRadius,
            final boolean squareTopLeft, final boolean squareTopRight, final boolean squareBottomRight, final boolean squareBottomLeft,
            final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        pnt.setColor(color);

        // coord is reused for every corner patch below; each block sets all four edges, so the
        // blocks do not depend on each other's order.
        RectF coord = new RectF(paintRect);
        canvas.drawRoundRect(coord, xRadius, yRadius, pnt);

        // Each patch is an xRadius by yRadius rectangle placed in one corner of paintRect, drawn
        // over the rounded shape with the same paint.
        if(!squareTopLeft) {
        	coord.left = paintRect.left;
        	coord.top = paintRect.top;
        	coord.right = coord.left + xRadius;
        	coord.bottom = coord.top + yRadius;
        	canvas.drawRect(coord, pnt);
        }

        if(!squareTopRight) {
        	coord.right = paintRect.right;
        	coord.top = paintRect.top;
        	coord.left = coord.right - xRadius;
        	coord.bottom = coord.top + yRadius;
        	canvas.drawRect(coord, pnt);
        }

        if(!squareBottomRight) {
        	coord.right = paintRect.right;
        	coord.bottom = paintRect.bottom;
        	coord.left = coord.right - xRadius;
        	coord.top = coord.bottom - yRadius;
        	canvas.drawRect(coord, pnt);
        }

        if(!squareBottomLeft) {
        	coord.left = paintRect.left;
        	coord.bottom = paintRect.bottom;
        	coord.right = coord.left + xRadius;
        	coord.top = coord.bottom - yRadius;
        	canvas.drawRect(coord, pnt);
        }

        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 단계별 그라데이션이 적용된 둥근 직사각형을 채운다.
     * 
     * @param paintRect 채울 사각영역
     * @param xRadius x 곡률 반경
     * @param yRadius y 곡률 반경
     * @param vertical 세로 그라데이션 여부
     * @param colorFrom 시작 색상 값
     * @param colorTo 종료 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillLinearGradientRoundRect(final Rect paintRect, final int xRadius, final int yRadius, final boolean vertical,
            final int colorFrom, final int colorTo, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        // Shader saved and restored for the same pool reason as fillLinearGradientRect.
        Shader shader = pnt.getShader();
        if(vertical) {
        	pnt.setShader(new LinearGradient(paintRect.left, paintRect.top, paintRect.left, paintRect.bottom, colorFrom, colorTo, Shader.TileMode.CLAMP));
        } else {
        	pnt.setShader(new LinearGradient(paintRect.left, paintRect.top, paintRect.right, paintRect.top, colorFrom, colorTo, Shader.TileMode.CLAMP));
        }

        RectF coord = new RectF(paintRect);
        canvas.drawRoundRect(coord, xRadius, yRadius, pnt);

        pnt.setShader(shader);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 타원을 채운다.
     * 
     * @param paintRect 채울 사각영역
     * @param color 채울 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillEllipse(final Rect paintRect, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        pnt.setColor(color);

        RectF coord = new RectF(paintRect);
        canvas.drawOval(coord, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 원을 채운다.(배경 원)
     * 
     * @param paintRect 채울 사각영역
     * @param radius 원 반경
     * @param color 채울 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillCircle(final Rect paintRect, final int radius, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        pnt.setColor(color);

        // The circle's centre is radius pixels right of and below paintRect's top-left corner, so
        // the circle touches the left and top edges; right and bottom are not used. Example: left
        // 10, top 20, radius 15 gives centre (25, 35).
        canvas.drawCircle(paintRect.left + radius, paintRect.top + radius, radius, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 주어진 중심을 기점으로 원을 채운다.
     * 
     * @param centerX x 좌표
     * @param centerY y 좌표
     * @param radius 반경
     * @param color 채울 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillCircle(final int centerX, final int centerY, final int radius, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        pnt.setColor(color);

        canvas.drawCircle(centerX, centerY, radius, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 타일형 이미지로 둥근 직사각형을 채운다.
     * 
     * @param srcBmp 이미지
     * @param destCoord 채울 사각영역
     * @param xRadius x 곡률 반경
     * @param yRadius y 곡률 반경
     * @param canvas 캔버스 객체
     */
    @Override
    public void fillTiledImage(final Bitmap srcBmp, final Rect destCoord, final int xRadius, final int yRadius, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setAntiAlias(true);
        // The bitmap repeats in both directions. With no local matrix the tiles line up with the
        // canvas origin, not with destCoord's corner.
        BitmapShader shader = new BitmapShader(srcBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        pnt.setShader(shader);
        canvas.drawRoundRect(new RectF(destCoord), xRadius, yRadius, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 직사각형의 외곽선을 그린다.
     * 
     * @param destCoord 외곽선을 그릴 사각영역
     * @param color 외곽선의 색상 값
     * @param lineWidth 외곽선의 선의 굵기
     * @param canvas 캔버스 객체
     */
    @Override
    public void outlineRect(final Rect destCoord, final int color, final int lineWidth, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(color);
        pnt.setStrokeWidth(lineWidth);

        // Works on a pooled copy so the caller's destCoord is not inset; the copy goes back to the
        // pool right after drawing.
        Rect coord = RectObjectPool.getRect(destCoord);
        // A stroke is centred on the path, so insetting by half the width keeps it inside
        // destCoord. The halving is integer: width 5 insets by 2, so half a pixel of the stroke
        // still falls outside.
        int halrLineWidth = lineWidth / 2;
        int rectLeft = halrLineWidth;
        int rectTop = halrLineWidth;
        coord.inset(rectLeft, rectTop);

        canvas.drawRect(coord, pnt);
        RectObjectPool.releaseRect(coord);

        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 둥근 직사각형의 외곽선을 그린다.
     * 
     * @param destCoord 외곽선을 그릴 사각영역
     * @param xRadius x 곡률 반경
     * @param yRadius y 곡률 반경
     * @param lineWidth 외곽선의 선의 굵기
     * @param color 외곽선의 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void outlineRoundRect(final Rect destCoord, final int xRadius, final int yRadius, final int lineWidth, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(color);
        pnt.setStrokeWidth(lineWidth);

        RectF coord = new RectF(destCoord);

        // lineWidth / 2 is integer division done before the float conversion, so a width of 3
        // insets by 1.0, not 1.5.
        float halrLineWidth = lineWidth / 2;
        coord.inset(halrLineWidth, halrLineWidth);

        canvas.drawRoundRect(coord, xRadius, yRadius, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 타원의 외곽선을 그린다.
     * 
     * @param paintRect 외곽선을 그릴 사각영역
     * @param lineWidth 외곽선의 선의 굵기
     * @param color 외곽선의 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void outlineEllipse(final Rect paintRect, final int lineWidth, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(color);
        pnt.setStrokeWidth(lineWidth);

        RectF coord = new RectF(paintRect);
        // Same integer halving as the round rect outline: odd widths lose the half pixel.
        float halrLineWidth = lineWidth / 2;
        coord.inset(halrLineWidth, halrLineWidth);

        canvas.drawOval(coord, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 원의 외곽선을 그린다.
     * 
     * @param paintRect 외곽선을 그릴 사각영역
     * @param lineWidth 외곽선의 선의 굵기
     * @param radius 외곽선의 반경
     * @param color 외곽선의 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void outlineCircle(final Rect paintRect, final int lineWidth, final int radius, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(color);
        pnt.setStrokeWidth(lineWidth);

        // Same centre rule as fillCircle. The stroke is not inset, so it reaches lineWidth / 2
        // beyond radius.
        canvas.drawCircle(paintRect.left + radius, paintRect.top + radius, radius, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 주어진 중심을 기점으로 원의 외곽선을 그린다.
     * 
     * @param centerX x 좌표
     * @param centerY y 좌표
     * @param lineWidth 선의 굵기
     * @param radius 반경
     * @param color 외곽선의 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void outlineCircle(final int centerX, final int centerY, final int lineWidth, final int radius, final int color, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(color);
        pnt.setStrokeWidth(lineWidth);

        canvas.drawCircle(centerX, centerY, radius, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 직사각형의 점선 외곽선을 그린다.
     * 
     * @param destCoord 외곽선을 그릴 사각영역
     * @param color 외곽선의 색상 값
     * @param lineWidth 외곽선의 선의 굵기
     * @param canvas 캔버스 객체
     */
    @Override
    public void dashOutlineRect(final Rect destCoord, final int color, final int lineWidth, final Canvas canvas) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.STROKE);
        // 선 굵기의 두 배 길이로 선과 공백을 반복
        float dashLength = lineWidth * 2;
        // Phase 0 starts the pattern with a dash at the start of the path. Example: lineWidth 2
        // gives 4 px dashes and 4 px gaps.
        pnt.setPathEffect(new DashPathEffect(new float[] {dashLength, dashLength}, 0.0F));
        pnt.setAntiAlias(true);
        pnt.setColor(color);
        pnt.setStrokeWidth(lineWidth);

        Rect coord = RectObjectPool.getRect(destCoord);
        // The inset matches outlineRect so solid and dashed outlines of the same rect line up.
        int halrLineWidth = lineWidth / 2;
        coord.inset(halrLineWidth, halrLineWidth);

        canvas.drawRect(coord, pnt);
        RectObjectPool.releaseRect(coord);

        PaintObjectPool.releasePaint(pnt);
    }

    @Override
    public void fillPath() {
    }

    @Override
    public void outlinePath() {}

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param xPos x 좌표
     * @param yPos y 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final int xPos, final int yPos, final int color, final float fontSize, final Canvas canvas) {
        drawText(drawText, fontName, false, xPos, yPos, color, fontSize, canvas);
    }

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        drawText(drawText, fontName, false, coord, color, fontSize, canvas);
    }

    /**
     * 텍스트를 그린다.(수평 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToHCenter(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        drawTextToHCenter(drawText, fontName, false, coord, color, fontSize, canvas);
    }

    /**
     * 텍스트를 그린다.(수직 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVCenter(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        drawTextToVCenter(drawText, fontName, false, coord, color, fontSize, canvas);
    }

    /**
     * 텍스트를 그린다.(수직 아래 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVBottom(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        drawTextToVBottom(drawText, fontName, false, coord, color, fontSize, canvas);
    }

    /**
     * 텍스트를 그린다.(중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToCenter(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        drawTextToCenter(drawText, fontName, false, coord, color, fontSize, canvas);
    }

    /**
     * 텍스트를 그린다.(우측 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToRight(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        drawTextToRight(drawText, fontName, false, coord, color, fontSize, canvas);
    }

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param xPos x 좌표
     * @param yPos y 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final boolean isBold, final int xPos, final int yPos, final int color, final float fontSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);

        // yPos is taken as the bottom of the text: the baseline is raised by the descent so
        // descenders end at yPos.
        canvas.drawText(drawText, xPos, yPos - pnt.descent(), pnt);

        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        float fontHeight = fontSize;

        // Baseline is top plus fontSize minus descent, using the font size as line height rather
        // than the measured ascent.
        canvas.drawText(drawText, coord.left, coord.top + fontHeight - pnt.descent(), pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(수평 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToHCenter(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        // Width is rounded up so that halving it does not shift the text right by a fraction.
        // Example: centerX 100 and a width of 40.3 give 41, so xPos is 80.
        int drawTextWidth = (int) Math.ceil(pnt.measureText(drawText));
        float drawTextHeight = coord.top + fontSize - pnt.descent();
        int xPos = coord.centerX() - drawTextWidth / 2;

        canvas.drawText(drawText, xPos, drawTextHeight, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(수직 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVCenter(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);

        // Centres the text's ascent-to-descent box in coord; ascent is negative, so coord.height()
        // + ascent - descent is the spare height and half of it goes below the text. Example: top
        // 0, bottom 40, ascent -14, descent 4 gives a gap of 22, so yPos = 40 - 4 - 11 = 25 and
        // the glyphs span 11 to 29. Each term is truncated to int on its own.
        int yPos = coord.bottom - (int) pnt.descent() - (int) ((coord.height() + pnt.ascent() - pnt.descent()) / 2);
        canvas.drawText(drawText, coord.left, yPos, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(수직 아래 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVBottom(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);

        // Baseline sits so that descenders end on coord's bottom edge.
        canvas.drawText(drawText, coord.left, coord.top + coord.height() - pnt.descent(), pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToCenter(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);

        int yPos = coord.bottom - (int) pnt.descent() - (int) ((coord.height() + pnt.ascent() - pnt.descent()) / 2);
        int drawTextWidth = (int) Math.ceil(pnt.measureText(drawText));
        int xPos = coord.centerX() - drawTextWidth / 2;

        canvas.drawText(drawText, xPos, yPos, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(우측 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToRight(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);

        int yPos = coord.bottom - (int) pnt.descent() - (int) ((coord.height() + pnt.ascent() - pnt.descent()) / 2);
        int drawTextWidth = (int) Math.ceil(pnt.measureText(drawText));
        // Right edge of the rounded-up text width lines up with coord.right; a text wider than
        // coord starts left of coord.left.
        int xPos = coord.right - drawTextWidth;

        canvas.drawText(drawText, xPos, yPos, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param xPos x 좌표
     * @param yPos y 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final int xPos, final int yPos, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        drawText(drawText, fontName, false, xPos, yPos, color, fontSize, aTypeface, canvas);
    }

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        drawText(drawText, fontName, false, coord, color, fontSize, aTypeface, canvas);
    }

    /**
     * 텍스트를 그린다.(수평 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToHCenter(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        drawTextToHCenter(drawText, fontName, false, coord, color, fontSize, aTypeface, canvas);
    }

    /**
     * 텍스트를 그린다.(수직 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVCenter(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        drawTextToVCenter(drawText, fontName, false, coord, color, fontSize, aTypeface, canvas);
    }

    /**
     * 텍스트를 그린다.(수직 아래 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVBottom(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        drawTextToVBottom(drawText, fontName, false, coord, color, fontSize, aTypeface, canvas);
    }

    /**
     * 텍스트를 그린다.(중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToCenter(final String drawText, final String fontName, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        drawTextToCenter(drawText, fontName, false, coord, color, fontSize, aTypeface, canvas);
    }

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param xPos x 좌표
     * @param yPos y 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final boolean isBold, final int xPos, final int yPos, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        // This replaces whatever typeface the paint had; passing null clears it to the default.
        pnt.setTypeface(aTypeface);

        canvas.drawText(drawText, xPos, yPos - pnt.descent(), pnt);

        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawText(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        pnt.setTypeface(aTypeface);
        float fontHeight = fontSize;

        canvas.drawText(drawText, coord.left, coord.top + fontHeight - pnt.descent(), pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(수평 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 사각영역
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToHCenter(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);
        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        pnt.setTypeface(aTypeface);

        int drawTextWidth = (int) Math.ceil(pnt.measureText(drawText));
        float drawTextHeight = coord.top + fontSize - pnt.descent();
        int xPos = coord.centerX() - drawTextWidth / 2;

        canvas.drawText(drawText, xPos, drawTextHeight, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(수직 중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVCenter(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        pnt.setTypeface(aTypeface);

        int yPos = coord.bottom - (int) pnt.descent() - (int) ((coord.height() + pnt.ascent() - pnt.descent()) / 2);

        canvas.drawText(drawText, coord.left, yPos, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(수직 아래 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToVBottom(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);
        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        pnt.setTypeface(aTypeface);

        canvas.drawText(drawText, coord.left, coord.top + coord.height() - pnt.descent(), pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트를 그린다.(중앙 정렬)
     * 
     * @param drawText 텍스트
     * @param fontName 폰트명
     * @param isBold bold 여부
     * @param coord 좌표
     * @param color 텍스트의 색상 값
     * @param fontSize 폰트크기
     * @param aTypeface 서체
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawTextToCenter(final String drawText, final String fontName, final boolean isBold, final Rect coord, final int color, final float fontSize, final Typeface aTypeface, final Canvas canvas) {
        Paint pnt = generatePaintObject(fontName, fontSize);

        pnt.setColor(color);
        pnt.setFakeBoldText(isBold);
        pnt.setTypeface(aTypeface);

        int yPos = coord.bottom - (int) pnt.descent() - (int) ((coord.height() + pnt.ascent() - pnt.descent()) / 2);
        int drawTextWidth = (int) Math.ceil(pnt.measureText(drawText));
        int xPos = coord.centerX() - drawTextWidth / 2;

        canvas.drawText(drawText, xPos, yPos, pnt);
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 텍스트의 영억 치수를 구한다.
     * 
     * @param text 텍스트
     * @param fontName 폰트명
     * @param aTypeface 서체
     * @param size 폰트크기
     * @param bold bold 여부
     * @return 사각영역
     */
    @Override
    public Size getTextBoundSize(final String text, final String fontName, final Typeface aTypeface, final float size, final boolean bold) {
        Paint pnt = generatePaintObject(fontName, size);
        pnt.setFakeBoldText(bold);
        pnt.setTypeface(aTypeface);

        // Ascent is negative and is truncated before being added, so height = (int)(-ascent +
        // descent). Example: ascent -14.2, descent 3.7 gives top -14 and height 17.
        int top = (int) pnt.ascent();
        // Width is truncated here while the drawing methods round it up, so it can be a pixel less
        // than the width they use.
        int width = (int) pnt.measureText(text);
        int height = (int) (-top + pnt.descent());

        PaintObjectPool.releasePaint(pnt);

        return new Size(width, height);
    }

    /**
     * 글자의 출력 가능 길이를 구한다.(기본 한글자 잘라내기)
     * 
     * @param text 텍스트
     * @param fontName 폰트명
     * @param aTypeface 서체
     * @param size 폰트크기
     * @param limitWidth 출력 가능한 길이
     * @return 한글자 잘라낸 결과
     */
    @Override
    public int getBreakTextEndIndex(final String text, final String fontName, final Typeface aTypeface, final float size, final float limitWidth) {
        Paint pnt = generatePaintObject(fontName, size);
        pnt.setTypeface(aTypeface);
        // Counts how many leading characters fit within limitWidth when measured forward; 0 means
        // not even the first character fits.
        int cutIndex = pnt.breakText(text, true, limitWidth, null);
        PaintObjectPool.releasePaint(pnt);

        return cutIndex;
    }

    /**
     * 글자의 출력 가능 길이를 구한다.(스페이스 기준 잘라내기)
     * 
     * @param text 텍스트
     * @param fontName 폰트명
     * @param aTypeface 서체
     * @param size 폰트크기
     * @param limitWidth 출력 가능한 길이
     * @return 한글자 잘라낸 결과
     */
    @Override
    public int getBreakTextEndIndexBySpace(final String text, final String fontName, final Typeface aTypeface, final float size, final float limitWidth) {
        Paint pnt = generatePaintObject(fontName, size);
        pnt.setTypeface(aTypeface);
        int cutIndex = pnt.breakText(text, true, limitWidth, null);
        // The check keeps cutIndex + 1 within the string; when the whole text fits, the character
        // count is returned as is.
        if (text.length() != cutIndex) {
            // One character past the fitting part is included so that a space right after the last
            // fitting character still counts. Example: "hello world" with 7 fitting characters
            // looks at "hello wo", finds the space at 5 and returns 5, leaving "hello".
            String temp = text.substring(0, cutIndex + 1);
            int spaceIndex = temp.lastIndexOf(" ");
            // A space at index 0, or no space at all, keeps the plain character cut so the result
            // is never zero because of a leading space.
            if (spaceIndex > 0) {
                cutIndex = spaceIndex;
            }
        }
        PaintObjectPool.releasePaint(pnt);

        return cutIndex;
    }

    /**
     * 이미지를 그린다.
     * 
     * @param image 이미지
     * @param xPos x 좌표
     * @param yPos y 좌표
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawImage(final Bitmap image, final int xPos, final int yPos, final Canvas canvas) {
        // Null or recycled bitmaps are skipped, since Canvas throws when asked to draw a recycled
        // bitmap.
        if (image != null && !image.isRecycled()) {
            Paint pnt = generatePaintObject();
            canvas.drawBitmap(image, xPos, yPos, pnt);
            PaintObjectPool.releasePaint(pnt);
        }
    }

    /**
     * 이미지를 그린다.
     * 
     * @param image 이미지
     * @param destCoord 이미지에서 그릴 영역
     * @param srcCoord 대상 캔버스에서 그릴 영역
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawImage(final Bitmap image, final Rect destCoord, final Rect srcCoord, final Canvas canvas) {
        if (image != null && !image.isRecycled()) {
            Paint pnt = generatePaintObject();
            // The first Rect is the region read from the bitmap and the second the region filled
            // on the canvas, in the order Canvas.drawBitmap takes them.
            canvas.drawBitmap(image, destCoord, srcCoord, pnt);
            PaintObjectPool.releasePaint(pnt);
        }
    }

    /**
     * 주어진 투명도를 적용하여 이미지를 그린다.
     * 
     * @param image 이미지
     * @param xPos x 좌표
     * @param yPos y 좌표
     * @param value 투명도 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawImage(final Bitmap image, final int xPos, final int yPos, int value, final Canvas canvas) {
        // Alpha is clamped to the 0 to 255 range Paint accepts. Example: -10 becomes 0 and 300
        // becomes 255.
        if (value < 0) { value = 0; } 
        else if (255 < value) { value = 255; }

        if (image != null && !image.isRecycled()) {
            Paint pnt = generatePaintObject();
            // The original alpha is put back before the Paint returns to the pool so later
            // borrowers draw opaque as before.
            int originValue = pnt.getAlpha();
            pnt.setAlpha(value);
            canvas.drawBitmap(image, xPos, yPos, pnt);
            pnt.setAlpha(originValue);
            PaintObjectPool.releasePaint(pnt);
        }
    }

    /**
     * 이미지를 중앙정렬하여 그린다.
     * 
     * @param image 이미지
     * @param coord 사각영역
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawImageToCenter(final Bitmap image, final Rect coord, final Canvas canvas) {
        if (image != null) {
            // When the image is larger than coord the offset turns negative and the image spills
            // equally on both sides. Example: coord width 100 and image width 41 give an offset of
            // 29. The recycled check is left to drawImage.
            int x = coord.left + (coord.width() - image.getWidth()) / 2;
            int y = coord.top + (coord.height() - image.getHeight()) / 2;
            drawImage(image, x, y, canvas);
        }
    }

    /**
     * 사각 아래에 라인을 그린다.
     * 
     * @param destCoord 사각영역
     * @param underBarWidth 라인의 굵기
     * @param color 색상 값
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawBottomLine(final Rect destCoord, final int underBarWidth, final int color, final Canvas canvas) {
        // Works on a copy so destCoord is unchanged; the bar fills the bottom underBarWidth pixels
        // inside the rect.
        Rect itemUnderBarRect = new Rect(destCoord);
        itemUnderBarRect.top = itemUnderBarRect.bottom - underBarWidth;
        fillRect(itemUnderBarRect, color, canvas);
    }

    /**
     * 주어진 텍스트의 길이가 제한된 길이보다 클 경우 … 추가시킨다.
     *  
     * @param originalString 원본 문자열
     * @param fontName 폰트명
     * @param aTypeface 서체
     * @param bold bold 여부
     * @param textSize 폰트 크기
     * @param limitWidth 문자열의 길이 제한
     * @return 원본 길이에 따라 자름과 동시에 … 이 부착된 문자열
     */
    @Override
    public String substringAndEllipsis(final String originalString, final String fontName, final Typeface aTypeface, final boolean bold, final float textSize, final float limitWidth) {
        String escapedString = "…";

        Paint pnt = generatePaintObject(fontName, textSize);
        pnt.setFakeBoldText(bold);
        pnt.setTypeface(aTypeface);

        float strLen = pnt.measureText(originalString);
        if (limitWidth < strLen) {
            // The ellipsis is measured in front of the text so the count of fitting characters
            // already includes its width. The first fitting character is the ellipsis, so chLength
            // - 1 characters of the original fit beside it.
            int chLength = pnt.breakText(escapedString + originalString, true, limitWidth, null);
            if (chLength > 0) {
                // chLength is at most originalString.length() + 1, so chLength - 1 never runs past
                // the original string.
                escapedString = originalString.substring(0, chLength - 1) + escapedString;
            } else {
                // When not even the ellipsis fits, the result is an empty string rather than a
                // lone ellipsis.
                escapedString = "";
            }
        } else {
            // Text that fits within limitWidth, including an exact fit, is returned unchanged
            // without an ellipsis.
            escapedString = originalString;
        }
        PaintObjectPool.releasePaint(pnt);

        return escapedString;
    }

    /**
     * 주어진 텍스트가 요구되는 길이만큼 표시가 가능한지 여부
     *  
     * @param originalString 원본 문자열
     * @param fontName 폰트명
     * @param bold bold 여부
     * @param textSize 폰트 크기
     * @param limitWidth 문자열의 길이 제한
     * @return 문자열 길이 제한에 따라 요구 길이 초과 여부
     */
    @Override
    public boolean isEllipsisLength(final String originalString
            , final String fontName
            , final boolean bold
            , final float textSize
            , final float limitWidth) {

        boolean isEllipsis = false;

        Paint pnt = generatePaintObject(fontName, textSize);
        pnt.setFakeBoldText(bold);

        float strLen = pnt.measureText(originalString);

        // Only a width strictly above limitWidth counts; an exact fit is not an ellipsis case. No
        // typeface is set, so the measure uses the paint's default one.
        if (limitWidth < strLen) {
            isEllipsis = true;
        }

        return isEllipsis;
    }

    /**
     * 패스를 그린다.
     * 
     * @param fullPath 패스
     * @param linecolor 외곽선의 색상 값 
     * @param lineWidth 외곽선의 선의 굵기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawPath(final Path fullPath,
            final int linecolor, final int lineWidth, final Canvas canvas) {

        Paint pnt = generatePaintObject();
        pnt.setStrokeWidth(lineWidth);
        // The path is stroked, not filled.
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(linecolor);

        canvas.drawPath(fullPath, pnt);
    }

    /**
     * 그라데이션 효과를 그린다.
     * 
     * @param paintRect 그리기 대상 영역
     * @param xRadius x 곡률 반경
     * @param yRadius y 곡률 반경
     * @param colors 색상 값
     * @param stopPositions 색상처리를 적용할 지점
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawGradation(final Rect paintRect, float xRadius, float yRadius,
            int[] colors, float[] stopPositions,
            final Canvas canvas) {

        // Nothing is drawn for null arrays or fewer than two colours. stopPositions must have as
        // many entries as colors, or LinearGradient throws.
        if (colors == null || stopPositions == null || colors.length < 2)
            return;

        RectF coord;
        coord = new RectF();
        coord.set(paintRect.left, paintRect.top, paintRect.right, paintRect.bottom);

        Paint pnt;
        pnt = new Paint();
        pnt.setAntiAlias(true);

        int width = paintRect.width();

        Shader shaderBackup = pnt.getShader();

        // 그라데이션 효과 적용 (기본 좌에서 우 순으로 적용)
        pnt.setShader(new LinearGradient(paintRect.left, 0, paintRect.left + width, 0, colors, stopPositions,
                Shader.TileMode.CLAMP)
                );

        canvas.drawRoundRect(coord, xRadius, yRadius, pnt);

        pnt.setShader(shaderBackup);
    }

    /**
     * 라인을 그린다.
     * 
     * @param startX 시작 좌표 (x)
     * @param startY 시작 좌표 (y)
     * @param stopX 종료 좌표 (x)
     * @param stopY 종료 좌표 (y)
     * @param color 색상 값 
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawLine(final float startX, final float startY, final float stopX, final float stopY, final int color,
            final Canvas canvas) {
        Paint pnt = generatePaintObject();
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(color);

        canvas.drawLine(startX, startY, stopX, stopY, pnt);
    }

    /**
     * 라인을 그린다.
     * 
     * @param startX 시작 좌표 (x)
     * @param startY 시작 좌표 (y)
     * @param stopX 종료 좌표 (x)
     * @param stopY 종료 좌표 (y)
     * @param color 색상 값 
     * @param lineWidth 선의 굵기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawLine(final float startX, final float startY, final float stopX
            , final float stopY
            , final int color
            , final int lineWidth
            , final Canvas canvas
            ) {

        Paint pnt = generatePaintObject();
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setAntiAlias(true);
        pnt.setColor(color);
        pnt.setStrokeWidth(lineWidth);

        canvas.drawLine(startX, startY, stopX, stopY, pnt);
    }

    /**
     * 라인을 중앙에서 그린다.
     * 
     * @param destCoord 영역
     * @param lineColor 라인의 색상 값 
     * @param lineWidth 선의 굵기
     * @param leftVisible 왼쪽 그리기 여부
     * @param topVisible 위쪽 그리기 여부
     * @param rightVisible 오른쪽 그리기 여부
     * @param bottomVisible 아래쪽 그리기 여부
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawLineToCenter(final Rect destCoord, final int lineColor, final int lineWidth
            , final boolean leftVisible
            , final boolean topVisible
            , final boolean rightVisible
            , final boolean bottomVisible
            , final Canvas canvas
            ) {

        Paint pnt = generatePaintObject();

        //* 컬러 색상 설정
        pnt.setColor(lineColor);
        // * true : 안티앨리어스 처리
        pnt.setAntiAlias(true);
        //* 채움모드
        pnt.setStyle(Paint.Style.FILL );
        //* 라인 너비
        pnt.setStrokeWidth(lineWidth);

        // 드로잉 X,Y좌표
        int drawX = destCoord.width() / 2 + destCoord.left;
        int drawY = destCoord.height() / 2 + destCoord.top;

        /* 왼쪽에서 중심으로 라인 */
        if(leftVisible){
            // Left and top lines start at destCoord's left and top edges; right and bottom lines
            // end at its right and bottom edges.
            canvas.drawLine(
                    destCoord.left, 
                    drawY, 
                    drawX, 
                    drawY, 
                    pnt);
        }

        /* 위쪽에서 중심으로 라인 */
        if(topVisible){
            canvas.drawLine(
                    drawX, 
                    destCoord.top, 
                    drawX, 
                    drawY, 
                    pnt);
        }

        /* 오른쪽에서 중심으로 라인 */
        if(rightVisible){
            canvas.drawLine(drawX, 
                    drawY, 
                    destCoord.right, 
                    drawY, 
                    pnt);
        }

        /* 아래쪽에서 중심으로 라인 */
        if(bottomVisible){
            canvas.drawLine(drawX, 
                    drawY, 
                    drawX, 
                    destCoord.bottom, 
                    pnt);
        }

    }

    /**
     * 라인을 그린다.
     * 
     * @param destCoord 영역
     * @param lineColor 라인의 색상 값 
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawLine2(final Rect destCoord, final int lineColor, final Canvas canvas) {
        Paint pnt = generatePaintObject();
        pnt.setStyle(Paint.Style.STROKE);
        // Only the outline of destCoord is stroked.
        pnt.setAntiAlias(true);
        pnt.setColor(lineColor);

        canvas.drawRect(destCoord, pnt);
    }

    /**
     * 주어진 폰트와 텍스트를 그린다.
     * 
     * @param text 텍스트
     * @param aTypeface 서체
     * @param boundRect 영역
     * @param color 텍스트의 색상 값
     * @param charSize 폰트의 크기
     * @param canvas 캔버스 객체
     */
    @Override
    public void drawSymbolText(final String text, final Typeface aTypeface, final Rect boundRect,
            final int color, final float charSize, final Canvas canvas) {
        Paint pnt = generatePaintObject(aTypeface, charSize);
        pnt.setColor(color);
        // With a zero or negative width a leading space is drawn before the text; in both cases
        // descenders end on boundRect's bottom.
        if (boundRect.width() > 0) {
            canvas.drawText(text, boundRect.left, boundRect.bottom - pnt.descent(), pnt);
        } else {
            canvas.drawText(" " + text, boundRect.left, boundRect.bottom - pnt.descent(), pnt);
        }
        PaintObjectPool.releasePaint(pnt);
    }

    /**
     * 주어진 폰트의 텍스트 영역 크기를 구한다.
     * 
     * @param text 텍스트
     * @param aTypeface 서체
     * @param charSize 폰트 크기
     * @return 사각영역
     */
    @Override
    public Size getSymbolTextBoundSize(final String text, final Typeface aTypeface, final float charSize) {
        Paint pnt = generatePaintObject(aTypeface, charSize);
        int width = (int) pnt.measureText(text);
        // Height spans ascent to descent like getTextBoundSize, but the sum is truncated once
        // instead of truncating the ascent first.
        int height = (int) (-pnt.ascent() + pnt.descent());
        PaintObjectPool.releasePaint(pnt);
        return new Size(width, height);
    }

    /**
     * 주어진 서체와 크기로 그리기 용 페인트 객체를 생성한다.
     *  
     * @param aTypeface 서체
     * @param scaledSize 폰트 크기
     * @return 페인트 객체
     */
    private Paint generatePaintObject(final Typeface aTypeface, final float scaledSize) {
        Paint pnt = generatePaintObject();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setAntiAlias(true);
        pnt.setTextSize(scaledSize);
        // A null typeface leaves the pooled paint's typeface in place.
        if (aTypeface != null) {
            pnt.setTypeface(aTypeface);
        }

        return pnt;
    }

    /**
     * 그리기 용 페인트 객체를 생성한다.
     * 
     * @param fontName 폰트명
     * @param scaledSize 폰트 크기
     * @return 페인트 객체
     */
    private Paint generatePaintObject(final String fontName, final float scaledSize) {
        // The font name does not pick a typeface; the paint depends only on the size.
        Typeface aTypeface = null;
        return generatePaintObject(aTypeface, scaledSize);
    }

    /**
     * 그리기 용 페인트 객체를 생성한다.
     * 
     * @return 페인트 객체
     */
    private Paint generatePaintObject() {
        // Every Paint comes from PaintObjectPool; callers return it with
        // PaintObjectPool.releasePaint after drawing.
        return PaintObjectPool.getPaint();
    }
}
