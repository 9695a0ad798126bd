package com.tf.thinkdroid.pdf.pdf;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.tf.thinkdroid.pdf.render.CompositeObject;
import com.tf.thinkdroid.pdf.render.EncodedBitmap;
import com.tf.thinkdroid.pdf.render.ImageObject;
import com.tf.thinkdroid.pdf.render.ImageObject2;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.PathObject;
import com.tf.thinkdroid.pdf.render.PlaceholderObject;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.RenderObject;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public final class PageRenderer
{
  // colour tolerances used when subdividing shadings
  private static final int axialTolerance   = ColorUtil.toComponent(0.015625);
  private static final int radialTolerance  = ColorUtil.toComponent(0.015625);
  private static final int sweepTolerance   = ColorUtil.toComponent(0.015625);
  private static final int meshTolerance    = ColorUtil.toComponent(0.015625);
  private static final int patchTolerance   = ColorUtil.toComponent(0.015625);

  // stream parser
  private StreamParser contentParser;

  float[] pageMatrix = new float[6];

  // text output
  private char glyphIds[] = new char[1000];
  private char charCodes[] = new char[1000];
  private float glyphOffsets[] = new float[1000];
  private GlyphInfo glyphInfo = new GlyphInfo();

  private DocumentContext document;

  GraphicsRenderer output;
  boolean inPattern;

  private ResourceScope resources;

  // values to track state as we paint
  GraphicsState gstate;

  private boolean textMoved;
  private int clipMode;

  // compatibility section nesting level
  private int compatDepth;

  // form XObject nesting level
  private int formDepth;

  PageRenderer(DocumentContext document, GraphicsRenderer output, int pageIndex, PDFDict resourceDict, int pageWidth, int pageHeight, PdfRect pageSize, PdfRect bboxCrop, int rotation)
  {
    this.document = document;
    this.output = output;
    this.inPattern = false;

    this.resources = new ResourceScope(this.document, resourceDict, null, this.output, 0, 15);

    this.gstate = new GraphicsState(pageWidth, pageHeight, pageSize, rotation, true);
    this.textMoved = false;
    this.clipMode = 0;
    this.compatDepth = 0;

    this.output.resetState(pageIndex, this.gstate);

    this.output.setMatrix(this.gstate.matrix);

    this.output.updateCtm(this.gstate);

    this.output.endText(this.gstate);

    this.output.restoreState(this.gstate);

    this.output.updateTextPosition(this.gstate);

    for (int i = 0; i < 6; i++) {
      this.pageMatrix[i] = this.gstate.matrix[i];
    }
    this.formDepth = 0;

    if (bboxCrop != null)
    {
      this.gstate.moveTo(bboxCrop.x1 / 100, bboxCrop.y1 / 100);
      this.gstate.lineTo(bboxCrop.x2 / 100, bboxCrop.y1 / 100);
      this.gstate.lineTo(bboxCrop.x2 / 100, bboxCrop.y2 / 100);
      this.gstate.lineTo(bboxCrop.x1 / 100, bboxCrop.y2 / 100);
      this.gstate.closePath();
      this.gstate.expandBoundsWithText();
      this.output.clip(this.gstate);
      this.gstate.path.clear();
    }
  }

  PageRenderer(DocumentContext document, GraphicsRenderer output, PDFDict resourceDict, PdfRect pageSize, PdfRect bboxCrop)
  {
    this.document = document;
    this.inPattern = true;

    this.resources = new ResourceScope(this.document, resourceDict, null, null, 0, 0);

    this.output = output;
    if (this.output.isRenderable())
      return;
    this.gstate = new GraphicsState(72, 72, pageSize, 0, false);
    this.textMoved = false;
    this.clipMode = 0;
    this.compatDepth = 0;
    for (int i = 0; i < 6; i++) {
      this.pageMatrix[i] = this.gstate.matrix[i];
    }
    this.formDepth = 0;
  }

  final void processPage(Object streamContent, boolean isCurrentPage)
  {
    if (streamContent instanceof PDFArray) {
      PDFArray contentArray = (PDFArray) streamContent;
      for (int i = 0; i < contentArray.elements.size(); i++) {
        if (!(contentArray.getResolved(i) instanceof PdfStream)) {
          PdfLog.log(-1, "Weird page contents");
          return;
        }
      }
    } else if (!(streamContent instanceof PdfStream)) {
      PdfLog.log(-1, "Weird page contents");
      return;
    }
    this.contentParser = new StreamParser(this.document, new TokenLexer(this.document, streamContent), false);
    runContentStream(isCurrentPage);
    this.contentParser.lexer.close();
    this.contentParser = null;
  }

  private void runContentStream(boolean usePageCache)
  {
    PdfNumber[] operands = new PdfNumber[33];
    for (int i = 0; i < 33; i++)
      operands[i] = new PdfNumber();
    this.contentParser.nextObject(operands[0]);
    PdfNumber token = operands[0];
    PdfPageRenderer pageRenderer = (PdfPageRenderer) this.output;
    PdfPageRenderer2 controller = pageRenderer.controller;
    int pageNum;
    int totalPages;
    boolean isPageCached;
    boolean canExtractText;
    if (controller != null) {
      pageNum = controller.renderingPage;
      totalPages = controller.pageCount;
      isPageCached = controller.isPageLocked(pageNum);
      canExtractText = controller.canExtractText();
    } else {
      pageNum = 0;
      totalPages = 0;
      isPageCached = false;
      canExtractText = false;
    }
    if (usePageCache)
    {
      if (!controller.isCurrentPage(pageNum) && isPageCached) {
        pageRenderer.flushObjects();
        controller.skipPage(pageNum);
        return;
      }
      if (controller.isCurrentPage(pageNum) && !isPageCached && !controller.cacheEnabled) {
        RenderContext renderCtx = controller.tileBuffer.renderContext;
        if (renderCtx != null) {
          renderCtx.reset();
        }
      }
      if (isPageCached || controller.isCurrentPage(pageNum) && !controller.isCallerThread() && canExtractText)
      {
        controller.tileBuffer.prepare(pageNum, isPageCached ? controller.cacheMemoryLimit : controller.tileMemoryLimit, pageRenderer.pageWidth, pageRenderer.pageHeight, controller.renderSettings);
      }
    }

    int numOperands = 0;
    int operatorCount = 0;
    int lastProgress = 0;
    while (token.type != 12)
    {
      if (token.type == 5)
      {
        dispatchOperator((String) token.value, operands, numOperands);
        operatorCount++;
        if (operatorCount % 20 == 0) {
          if (this.output.isRenderable())
            return;
          if (usePageCache) {
            int progress = this.contentParser.lexer.getPercentRead() * 85 / 100 + 15;
            if (progress >= lastProgress + 3) {
              this.output.setRenderState(6, Math.min(100, progress));
            } else {
              progress = lastProgress;
            }
            if (totalPages > 1 && operatorCount > 20000 && operatorCount % 100 == 0 && !isPageCached) {
              int objectCount = pageRenderer.getObjectCount();
              if (objectCount > 2000000 && controller != null && !controller.ensureMemory(objectCount)) {
                pageRenderer.flushObjects();
                controller.skipPage(pageNum);
                return;
              }
            }
            if (pageRenderer.objects.size() - pageRenderer.flushedCount > 50)
            {
              this.output.endPath();
            }
            lastProgress = progress;
          }
        }
        numOperands = 0;
      }
      else if (numOperands < 32)
      {
        numOperands++;
      }
      else
      {
        PdfLog.log(getStreamPosition(), "Too many args in content stream");
      }

      this.contentParser.parseObject(operands[numOperands], null, 0, 0, 0, 0);
      token = operands[numOperands];
    }

    if (numOperands > 0)
      PdfLog.log(getStreamPosition(), "Leftover args in content stream");
    ((PdfPageRenderer) this.output).flushPending();
    this.output.endPath();

    if (controller != null && controller.isCurrentPage(pageNum) && (isPageCached || canExtractText))
      controller.tileBuffer.complete = true;
  }

  private void dispatchOperator(String operator, PdfNumber[] args, int numArgs)
  {
    char first = operator.charAt(0);
    switch (operator.length()) {
    case 1:
      switch (first) {
      case 'F':
        fillPath();
        return;
      case 'G':
        if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setStrokeGray(args);
        return;
      case 'J':
        if (numArgs == 1 && args[0].type == 1) setLineCap(args);
        return;
      case 'K':
        setStrokeCmyk(args);
        return;
      case 'b':
        closeFillAndStrokePath();
        return;
      case 'c':
        curveTo(args);
        return;
      case 'd':
        if (numArgs == 2 && args[0].type == 7 && (args[1].type == 1 || args[1].type == 2)) setDashPattern(args);
        return;
      case 'f':
        fillPath();
        return;
      case 'g':
        if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setFillGray(args);
        return;
      case 'h':
        closePath();
        return;
      case 'i':
        if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setFlatness(args);
        return;
      case 'j':
        if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setLineJoin(args);
        return;
      case 'k':
        setFillCmyk(args);
        return;
      case 'l':
        if (numArgs == 2 && (args[0].type == 1 || args[0].type == 2) && (args[1].type == 1 || args[1].type == 2)) lineTo(args);
        return;
      case 'm':
        if (numArgs == 2 && (args[0].type == 1 || args[0].type == 2) && (args[1].type == 1 || args[1].type == 2)) moveTo(args);
        return;
      case 'n':
        endPath();
        return;
      case 'v':
        curveToFromCurrent(args);
        return;
      case 'w':
        if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setLineWidth(args);
        return;
      case '"':
        nextLineShowTextSpaced(args);
        return;
      case '\'':
        if (numArgs == 1 && args[0].type == 6) nextLineShowText(args);
        return;
      case 'B':
        fillAndStrokePath();
        return;
      case 'M':
        if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setMiterLimit(args);
        return;
      case 'Q':
        restoreGraphicsState();
        return;
      case 'S':
        strokePath();
        return;
      case 'W':
        this.clipMode = 1;
        return;
      case 'q':
        saveGraphicsState();
        return;
      case 's':
        closeAndStrokePath();
        return;
      case 'y':
        curveToEnd(args);
        return;
      default:
        return;
      }
    case 2:
    {
      char second = operator.charAt(1);
      switch (first) {
      case 'B':
        if (second == 'T') {
          beginText();
          return;
        }
        if (second == '*') {
          fillAndStrokePathEvenOdd();
          return;
        }
        if (second == 'I') {
          paintInlineImage();
          return;
        }
        if (second == 'X') {
          beginCompatSection();
          return;
        }
        break;
      case 'C':
        if (second == 'S') {
          if (numArgs == 1 && args[0].type == 4) setStrokeColorSpace(args);
          return;
        }
        break;
      case 'D':
        if (second == 'o') {
          if (numArgs == 1 && args[0].type == 4) paintXObject(args);
          return;
        }
        if (second == 'P') {
          // marked-content point: nothing to render
          return;
        }
        break;
      case 'E':
        if (second == 'T') {
          this.output.finishText();
          return;
        }
        if (second == 'I') {
          reportEndInlineImageOp();
          return;
        }
        if (second == 'X') {
          endCompatSection();
          return;
        }
        break;
      case 'I':
        if (second == 'D') {
          reportInlineImageDataOp();
          return;
        }
        break;
      case 'M':
        if (second == 'P') {
          return;
        }
        break;
      case 'R':
        if (second == 'G') {
          setStrokeRgb(args);
          return;
        }
        break;
      case 'S':
        if (second == 'C') {
          setStrokeColor(args, numArgs);
          return;
        }
        break;
      case 'T':
        switch (second) {
        case '*':
          nextLine();
          return;
        case 'D':
          if (numArgs == 2 && (args[0].type == 1 || args[0].type == 2) && (args[1].type == 1 || args[1].type == 2)) moveTextAndSetLeading(args);
          return;
        case 'J':
          if (numArgs == 1 && args[0].type == 7) showTextArray(args, numArgs);
          return;
        case 'L':
          if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setLeading(args);
          return;
        case 'c':
          if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setCharSpacing(args);
          return;
        case 'd':
          if (numArgs == 2 && (args[0].type == 1 || args[0].type == 2) && (args[1].type == 1 || args[1].type == 2)) moveText(args);
          return;
        case 'f':
          if (numArgs == 2 && args[0].type == 4 && (args[1].type == 1 || args[1].type == 2)) setFont(args);
          return;
        case 'j':
          if (numArgs == 1 && args[0].type == 6) showText(args);
          return;
        case 'm':
          setTextMatrix(args);
          return;
        case 'r':
          if (numArgs == 1 && args[0].type == 1) setRenderMode(args);
          return;
        case 's':
          if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setRise(args);
          return;
        case 'w':
          if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setWordSpacing(args);
          return;
        case 'z':
          if (numArgs == 1 && (args[0].type == 1 || args[0].type == 2)) setHorizontalScale(args);
          return;
        default:
          return;
        }
      case 'W':
        if (second == '*') {
          this.clipMode = 2;
          return;
        }
        break;
      case 'b':
        if (second == '*') {
          closeFillAndStrokeEvenOdd();
          return;
        }
        break;
      case 'c':
        if (second == 'm') {
          concatMatrix(args);
          return;
        }
        if (second == 's') {
          if (numArgs == 1 && args[0].type == 4) setFillColorSpace(args);
          return;
        }
        break;
      case 'd':
        if (second == '0') {
          // Type 3 glyph width: nothing to render
          return;
        }
        if (second == '1') {
          return;
        }
        break;
      case 'f':
        if (second == '*') {
          fillPathEvenOdd();
          return;
        }
        break;
      case 'g':
        if (second == 's') {
          if (numArgs == 1 && args[0].type == 4) applyExtGState(args);
          return;
        }
        break;
      case 'r':
        if (second == 'e') {
          appendRectangle(args);
          return;
        }
        if (second == 'g') {
          setFillRgb(args);
          return;
        }
        if (second == 'i') {
          // rendering intent is ignored
          return;
        }
        break;
      case 's':
        if (second == 'c') {
          setFillColor(args, numArgs);
          return;
        }
        if (second == 'h') {
          if (numArgs == 1 && args[0].type == 4) paintShading(args);
          return;
        }
        break;
      default:
        return;
      }
      break;
    }
    case 3:
    {
      char second = operator.charAt(1);
      char third = operator.charAt(2);
      if (first == 'S') {
        if (second == 'C' && third == 'N') {
          setStrokeColorN(args, numArgs);
        }
      } else if (first == 's') {
        if (second == 'c' && third == 'n') {
          setFillColorN(args, numArgs);
        }
      }
      // BDC, BMC and EMC (marked content) are ignored
      break;
    }
    default:
      break;
    }
  }

  int getStreamPosition()
  {
    if (this.contentParser == null) {
      return -1;
    }
    return this.contentParser.lexer.getPosition();
  }

  private void setDashPattern(PdfNumber[] args)
  {
    PDFArray dashArray = (PDFArray) args[0].value;
    int size = dashArray.elements.size();
    float[] dashes;
    if (size == 0) {
      dashes = null;
    }
    else {
      dashes = new float[size];
      for (int i = 0; i < size; i++) {
        Object element = dashArray.getResolved(i);
        if (element instanceof Number) {
          dashes[i] = ((Number) element).floatValue() * 100.0F;
        } else {
          dashes[i] = 0.0F;
          PdfLog.log(-1, "Bad dash array element");
        }
      }
    }
    this.gstate.setDash(dashes, args[1].getFloat() * 100.0F);
  }

  private void setFlatness(PdfNumber[] args)
  {
    this.gstate.flatness = args[0].getInt();
  }

  private void setLineJoin(PdfNumber[] args)
  {
    this.gstate.lineJoin = args[0].getInt();
  }

  private void setLineCap(PdfNumber[] args)
  {
    this.gstate.lineCap = args[0].getInt();
  }

  private void setMiterLimit(PdfNumber[] args)
  {
    this.gstate.miterLimit = args[0].getFloat();
  }

  private void setLineWidth(PdfNumber[] args)
  {
    this.gstate.lineWidth = args[0].floatValue * 100.0F;
  }

  private void applyExtGState(PdfNumber[] args)
  {
    PDFFunction[] functions = new PDFFunction[4];
    Object extGState = this.resources.getExtGState((String) args[0].value);
    if (extGState == null)
    {
      return;
    }
    if (!(extGState instanceof PDFDict)) {
      PdfLog.log(getStreamPosition(), "ExtGState '" + (String) args[0].value + "' is wrong type");
      return;
    }
    PDFDict dict = (PDFDict) extGState;
    Object blendObj = dict.getResolved("/BM");
    if (blendObj != null)
    {
      Integer blendMode = this.gstate.findBlendMode(blendObj);
      if (blendMode != null)
      {
        this.gstate.state = blendMode;
      }
      else {
        PdfLog.log(getStreamPosition(), "Invalid blend mode in ExtGState");
      }
    }
    if (this.gstate.state != 1)
    {
      Object fillAlphaObj = dict.getResolved("/ca");
      if (fillAlphaObj instanceof Number) {
        this.gstate.fillAlpha = ((Number) fillAlphaObj).floatValue();
      }
      Object strokeAlphaObj = dict.getResolved("/CA");
      if (strokeAlphaObj instanceof Number) {
        this.gstate.strokeAlpha = ((Number) strokeAlphaObj).floatValue();
      }
    }
    Object value = dict.getResolved("/LW");
    if (value instanceof Number) {
      this.gstate.lineWidth = ((Number) value).floatValue() * 100.0F;
    }
    value = dict.getResolved("/LJ");
    if (value instanceof Number) {
      this.gstate.lineJoin = ((Number) value).intValue();
    }
    value = dict.getResolved("/LC");
    if (value instanceof Number) {
      this.gstate.lineCap = ((Number) value).intValue();
    }
    value = dict.getResolved("/SA");
    if (value instanceof Boolean) {
      this.gstate.strokeAdjust = (Boolean) value;
    }
    Object fillOverprintObj = dict.getResolved("/op");
    boolean hasFillOverprint = fillOverprintObj instanceof Boolean;
    if (hasFillOverprint) {
      this.gstate.fillOverprint = (Boolean) fillOverprintObj;
    }
    Object strokeOverprintObj = dict.getResolved("/OP");
    if (strokeOverprintObj instanceof Boolean) {
      Boolean strokeOverprint = (Boolean) strokeOverprintObj;
      this.gstate.strokeOverprint = strokeOverprint;
      if (!hasFillOverprint) this.gstate.fillOverprint = strokeOverprint;
    }

    Object transfer = dict.getResolved("/TR2");
    if (transfer == null) transfer = dict.getResolved("/TR");
    if (transfer != "/Default" && transfer != "/Identity")
    {
      PDFArray transferArray;
      if (transfer instanceof PDFArray && (transferArray = (PDFArray) transfer).elements.size() == 4) {
        int i;
        for (i = 0; i < 4; i++) {
          functions[i] = PDFFunction.create(transferArray.getResolved(i));
          if (functions[i] == null)
          {
            break;
          }
        }
        if (i == 4) this.gstate.setTransferFunctions(functions);
      } else if ((!(transfer instanceof String) || !((String) transfer).startsWith("/")) && !(transfer instanceof PDFDict) && !(transfer instanceof PdfStream))
      {
        if (transfer != null) PdfLog.log(getStreamPosition(), "Invalid transfer function in ExtGState");
      } else if ((functions[0] = PDFFunction.create(transfer)) != null) {
        functions[3] = null;
        functions[2] = null;
        functions[1] = null;
        this.gstate.setTransferFunctions(functions);
      }
    } else {
      functions[3] = null;
      functions[2] = null;
      functions[1] = null;
      functions[0] = null;
      this.gstate.setTransferFunctions(functions);
    }

    Object softMask = dict.getResolved("/SMask");
    if (softMask != null) {
      if (softMask == "/None") {
        this.output.endGroup();
        return;
      }
      if (softMask instanceof PDFDict) {
        PDFDict maskDict = (PDFDict) softMask;
        boolean alpha = maskDict.getResolved("/S") == "/Alpha";
        functions[0] = null;
        Object maskTransfer = maskDict.getResolved("/TR");
        if (maskTransfer != null) {
          functions[0] = PDFFunction.create(maskTransfer);
          if (functions[0] == null || functions[0].getNumInputs() != 1 || functions[0].getNumOutputs() != 1)
          {
            PdfLog.log(getStreamPosition(), "Invalid transfer function in soft mask in ExtGState");
            functions[0] = null;
          }
        }
        ColorUtil backdrop = new ColorUtil();
        Object backdropObj = maskDict.getResolved("/BC");
        boolean hasBackdrop = backdropObj instanceof PDFArray;
        if (hasBackdrop) {
          for (int i = 0; i < 32; i++) {
            backdrop.values[i] = 0;
          }
          PDFArray backdropArray = (PDFArray) backdropObj;
          for (int i = 0; i < backdropArray.elements.size() && i < 32; i++)
          {
            Object component = backdropArray.getResolved(i);
            if (component instanceof Number) backdrop.values[i] = ColorUtil.toComponent(((Number) component).doubleValue());
          }
        }
        Object groupForm = maskDict.getResolved("/G");
        if (groupForm instanceof PdfStream) {
          Object groupObj = ((PdfStream) groupForm).getDict().getResolved("/Group");
          if (groupObj instanceof PDFDict) {
            PDFDict groupDict = (PDFDict) groupObj;
            Object groupCs = groupDict.getResolved("/CS");
            CachedPdfStream groupColorSpace;
            if (groupCs != null) {
              groupColorSpace = CachedPdfStream.create(groupCs);
            } else {
              groupColorSpace = null;
            }
            Object isolatedObj = groupDict.getResolved("/I");
            boolean isolated = isolatedObj instanceof Boolean ? ((Boolean) isolatedObj).booleanValue() : false;
            Object knockoutObj = groupDict.getResolved("/K");
            boolean knockout = knockoutObj instanceof Boolean ? ((Boolean) knockoutObj).booleanValue() : false;
            if (!hasBackdrop)
            {
              if (groupColorSpace != null) {
                backdrop = groupColorSpace.getDefaultColor();
              }
              else {
                for (int i = 0; i < 32; i++) backdrop.values[i] = 0;
              }
            }
            paintFormWithGroup(groupForm, alpha, groupColorSpace, isolated, knockout, functions[0], backdrop);
            return;
          }
          PdfLog.log(getStreamPosition(), "Invalid soft mask in ExtGState - missing group");
          return;
        }
        PdfLog.log(getStreamPosition(), "Invalid soft mask in ExtGState - missing group");
        return;
      }
      PdfLog.log(getStreamPosition(), "Invalid soft mask in ExtGState");
    }
  }

  private void setFillGray(PdfNumber[] args)
  {
    this.gstate.fillPattern = null;
    this.gstate.fillContext = new DeviceGrayColorSpace();
    this.output.endText(this.gstate);
    ColorUtil color = new ColorUtil();
    color.values[0] = ColorUtil.toComponent(args[0].getDouble());
    this.gstate.setFillColor(color);
  }

  private void setStrokeGray(PdfNumber[] args)
  {
    this.gstate.strokePattern = null;
    this.gstate.strokeContext = new DeviceGrayColorSpace();
    this.output.restoreState(this.gstate);
    ColorUtil color = new ColorUtil();
    color.values[0] = ColorUtil.toComponent(args[0].getDouble());
    this.gstate.setStrokeColor(color);
  }

  private void setFillCmyk(PdfNumber[] args)
  {
    this.gstate.fillPattern = null;
    this.gstate.fillContext = new DeviceCMYKColorSpace();
    this.output.endText(this.gstate);
    ColorUtil color = new ColorUtil();
    for (int i = 0; i < 4; i++) {
      color.values[i] = ColorUtil.toComponent(args[i].getDouble());
    }
    this.gstate.setFillColor(color);
  }

  private void setStrokeCmyk(PdfNumber[] args)
  {
    this.gstate.strokePattern = null;
    this.gstate.strokeContext = new DeviceCMYKColorSpace();
    this.output.restoreState(this.gstate);
    ColorUtil color = new ColorUtil();
    for (int i = 0; i < 4; i++) {
      color.values[i] = ColorUtil.toComponent(args[i].getDouble());
    }
    this.gstate.setStrokeColor(color);
  }

  private void setFillRgb(PdfNumber[] args)
  {
    this.gstate.fillPattern = null;
    this.gstate.fillContext = new DeviceRGBColorSpace();
    this.output.endText(this.gstate);
    ColorUtil color = new ColorUtil();
    for (int i = 0; i < 3; i++) {
      color.values[i] = ColorUtil.toComponent(args[i].getDouble());
    }
    this.gstate.setFillColor(color);
  }

  private void setStrokeRgb(PdfNumber[] args)
  {
    this.gstate.strokePattern = null;
    this.gstate.strokeContext = new DeviceRGBColorSpace();
    this.output.restoreState(this.gstate);
    ColorUtil color = new ColorUtil();
    for (int i = 0; i < 3; i++) {
      color.values[i] = ColorUtil.toComponent(args[i].getDouble());
    }
    this.gstate.setStrokeColor(color);
  }

  private void setFillColorSpace(PdfNumber[] args)
  {
    this.gstate.fillPattern = null;
    Object named = this.resources.getColorSpace((String) args[0].value);
    CachedPdfStream colorSpace;
    if (named == null)
      colorSpace = this.resources.resolveColorSpace(args[0].value);
    else if (named instanceof PdfObjectRef)
      colorSpace = this.resources.resolveColorSpaceRef((PdfObjectRef) named);
    else
      colorSpace = CachedPdfStream.create(named);
    if (colorSpace != null) {
      this.gstate.fillContext = colorSpace;
      this.output.endText(this.gstate);
      ColorUtil color = colorSpace.getDefaultColor();
      this.gstate.setFillColor(color);
      return;
    }
    PdfLog.log(getStreamPosition(), "Bad color space (fill)");
  }

  private void setStrokeColorSpace(PdfNumber[] args)
  {
    this.gstate.strokePattern = null;
    Object named = this.resources.getColorSpace((String) args[0].value);
    CachedPdfStream colorSpace;
    if (named == null)
      colorSpace = this.resources.resolveColorSpace(args[0].value);
    else if (named instanceof PdfObjectRef)
      colorSpace = this.resources.resolveColorSpaceRef((PdfObjectRef) named);
    else
      colorSpace = CachedPdfStream.create(named);
    if (colorSpace != null) {
      this.gstate.strokeContext = colorSpace;
      this.output.restoreState(this.gstate);
      ColorUtil color = colorSpace.getDefaultColor();
      this.gstate.setStrokeColor(color);
      return;
    }
    PdfLog.log(getStreamPosition(), "Bad color space (fill)");
  }

  private void setFillColor(PdfNumber[] args, int numArgs)
  {
    if (numArgs != this.gstate.fillContext.getComponentCount()) {
      PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'sc' command");
      return;
    }

    this.gstate.fillPattern = null;
    ColorUtil color = new ColorUtil();
    for (int i = 0; i < numArgs; i++) {
      color.values[i] = ColorUtil.toComponent(args[i].getDouble());
    }
    this.gstate.setFillColor(color);
  }

  private void setStrokeColor(PdfNumber[] args, int numArgs)
  {
    if (numArgs != this.gstate.strokeContext.getComponentCount()) {
      PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'SC' command");
      return;
    }

    this.gstate.strokePattern = null;
    ColorUtil color = new ColorUtil();
    for (int i = 0; i < numArgs; i++) {
      color.values[i] = ColorUtil.toComponent(args[i].getDouble());
    }
    this.gstate.setStrokeColor(color);
  }

  private void setFillColorN(PdfNumber[] args, int numArgs)
  {
    ColorUtil color = new ColorUtil();
    if (this.gstate.fillContext.getType() == 10) {
      if (numArgs > 1) {
        if (((PatternColorSpace) this.gstate.fillContext).baseSpace == null) {
          PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'scn' command");
          return;
        }
        int n = numArgs - 1;
        if (n != ((PatternColorSpace) this.gstate.fillContext).baseSpace.getComponentCount()) {
          PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'scn' command");
          return;
        }
        for (int i = 0; i < n && i < 32; i++) {
          if (args[i].isNumber()) {
            color.values[i] = ColorUtil.toComponent(args[i].getDouble());
          }
        }
        this.gstate.setFillColor(color);
      }
      int last = numArgs - 1;
      if (args[last].type == 4) {
        Pattern2 pattern = this.resources.getPattern((String) args[last].value);
        if (pattern != null) {
          this.gstate.fillPattern = pattern;
        }
      }
    } else {
      if (numArgs != this.gstate.fillContext.getComponentCount()) {
        PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'scn' command");
        return;
      }
      this.gstate.fillPattern = null;
      for (int i = 0; i < numArgs && i < 32; i++) {
        if (args[i].isNumber()) {
          color.values[i] = ColorUtil.toComponent(args[i].getDouble());
        }
      }
      this.gstate.setFillColor(color);
    }
  }

  private void setStrokeColorN(PdfNumber[] args, int numArgs)
  {
    ColorUtil color = new ColorUtil();
    if (this.gstate.strokeContext.getType() == 10) {
      if (numArgs > 1) {
        if (((PatternColorSpace) this.gstate.strokeContext).baseSpace == null) {
          PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'SCN' command");
          return;
        }
        int n = numArgs - 1;
        if (n != ((PatternColorSpace) this.gstate.strokeContext).baseSpace.getComponentCount()) {
          PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'SCN' command");
          return;
        }
        for (int i = 0; i < n && i < 32; i++) {
          if (args[i].isNumber()) {
            color.values[i] = ColorUtil.toComponent(args[i].getDouble());
          }
        }
        this.gstate.setStrokeColor(color);
      }
      int last = numArgs - 1;
      if (args[last].type == 4) {
        Pattern2 pattern = this.resources.getPattern((String) args[last].value);
        if (pattern != null) {
          this.gstate.strokePattern = pattern;
        }
      }
    } else {
      if (numArgs != this.gstate.strokeContext.getComponentCount()) {
        PdfLog.log(getStreamPosition(), "Incorrect number of arguments in 'SCN' command");
        return;
      }
      this.gstate.strokePattern = null;
      for (int i = 0; i < numArgs && i < 32; i++) {
        if (args[i].isNumber()) {
          color.values[i] = ColorUtil.toComponent(args[i].getDouble());
        }
      }
      this.gstate.setStrokeColor(color);
    }
  }

  private void lineTo(PdfNumber[] args)
  {
    if (!this.gstate.path.hasCurrentPoint()) {
      PdfLog.log(getStreamPosition(), "No current point in lineto");
      return;
    }
    this.gstate.lineTo(args[0].floatValue, args[1].floatValue);
  }

  private void curveTo(PdfNumber[] args)
  {
    if (!this.gstate.path.hasCurrentPoint()) {
      PdfLog.log(getStreamPosition(), "No current point in curveto");
      return;
    }
    float x0 = args[0].floatValue;
    float y0 = args[1].floatValue;
    float x1 = args[2].floatValue;
    float y1 = args[3].floatValue;
    float x2 = args[4].floatValue;
    float y2 = args[5].floatValue;
    this.gstate.curveTo(x0, y0, x1, y1, x2, y2);
  }

  private void curveToFromCurrent(PdfNumber[] args)
  {
    if (!this.gstate.path.hasCurrentPoint()) {
      PdfLog.log(getStreamPosition(), "No current point in curveto1");
      return;
    }
    float x0 = this.gstate.currentX;
    float y0 = this.gstate.currentY;
    float x1 = args[0].floatValue;
    float y1 = args[1].floatValue;
    float x2 = args[2].floatValue;
    float y2 = args[3].floatValue;
    this.gstate.curveTo(x0, y0, x1, y1, x2, y2);
  }

  private void curveToEnd(PdfNumber[] args)
  {
    if (!this.gstate.path.hasCurrentPoint()) {
      PdfLog.log(getStreamPosition(), "No current point in curveto2");
      return;
    }
    float x0 = args[0].floatValue;
    float y0 = args[1].floatValue;
    float x2 = args[2].floatValue;
    float y2 = args[3].floatValue;
    this.gstate.curveTo(x0, y0, x2, y2, x2, y2);
  }

  private void closePath()
  {
    if (!this.gstate.path.hasSegments()) {
      PdfLog.log(getStreamPosition(), "No current point in closepath");
      return;
    }
    this.gstate.closePath();
  }

  private void strokePath()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      if (this.gstate.strokeContext.getType() == 10) {
        this.output.setFontState(this.gstate, new Color2(0, 0, 0));
      }
      else {
        this.output.setDashPattern(this.gstate);
      }
    }
    endPath();
  }

  private void closeAndStrokePath()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      this.gstate.closePath();
      if (this.gstate.strokeContext.getType() == 10) {
        strokeWithPaint();
      }
      else {
        this.output.setDashPattern(this.gstate);
      }
    }
    endPath();
  }

  private void fillPath()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      this.gstate.closePath();
      if (this.gstate.fillContext.getType() == 10) {
        fillWithPaint(false);
      }
      else {
        this.output.fill(this.gstate, true);
      }
    }
    endPath();
  }

  private void fillPathEvenOdd()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      this.gstate.closePath();
      if (this.gstate.fillContext.getType() == 10) {
        fillWithPaint(true);
      }
      else {
        this.output.eoFill(this.gstate, true);
      }
    }

    endPath();
  }

  private void fillAndStrokePath()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      boolean bool1 = this.gstate.fillContext.getType() == 10;
      boolean bool2 = this.gstate.strokeContext.getType() == 10;
      Color2 localColor1 = this.gstate.createFillPaint();
      Color2 localColor2 = this.gstate.createStrokePaint();
      if (!bool1 && !bool2 && localColor1.r == localColor2.r && localColor1.g == localColor2.g && localColor1.b == localColor2.b)
      {
        this.output.fillStroke(this.gstate, true);
      } else {
        if (bool1) {
          fillWithPaint(false);
        }
        else {
          this.output.fill(this.gstate, true);
        }
        if (bool2) {
          strokeWithPaint();
        }
        else {
          this.output.setDashPattern(this.gstate);
        }
      }
    }
    endPath();
  }

  private void closeFillAndStrokePath()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      this.gstate.closePath();
      boolean bool1 = this.gstate.fillContext.getType() == 10;
      boolean bool2 = this.gstate.strokeContext.getType() == 10;
      Color2 localColor1 = this.gstate.createFillPaint();
      Color2 localColor2 = this.gstate.createStrokePaint();
      if (!bool1 && !bool2 && localColor1.r == localColor2.r && localColor1.g == localColor2.g && localColor1.b == localColor2.b)
      {
        this.output.fillStroke(this.gstate, true);
      } else {
        if (bool1) {
          fillWithPaint(false);
        }
        else {
          this.output.fill(this.gstate, true);
        }
        if (bool2) {
          strokeWithPaint();
        }
        else {
          this.output.setDashPattern(this.gstate);
        }
      }
    }
    endPath();
  }

  private void fillAndStrokePathEvenOdd()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      boolean bool1 = this.gstate.fillContext.getType() == 10;
      boolean bool2 = this.gstate.strokeContext.getType() == 10;
      Color2 localColor1 = this.gstate.createFillPaint();
      Color2 localColor2 = this.gstate.createStrokePaint();
      if (!bool1 && !bool2 && localColor1.r == localColor2.r && localColor1.g == localColor2.g && localColor1.b == localColor2.b)
      {
        this.output.fillPathEvenOdd(this.gstate, true);
      } else {
        if (this.gstate.fillContext.getType() == 10) {
          fillWithPaint(true);
        }
        else {
          this.output.eoFill(this.gstate, true);
        }
        if (this.gstate.strokeContext.getType() == 10) {
          strokeWithPaint();
        }
        else {
          this.output.setDashPattern(this.gstate);
        }
      }
    }
    endPath();
  }

  private void closeFillAndStrokeEvenOdd()
  {
    if (!this.gstate.path.hasCurrentPoint()) return;

    if (this.gstate.path.hasSegments()) {
      this.gstate.closePath();
      boolean bool1 = this.gstate.fillContext.getType() == 10;
      boolean bool2 = this.gstate.strokeContext.getType() == 10;
      Color2 localColor1 = this.gstate.createFillPaint();
      Color2 localColor2 = this.gstate.createStrokePaint();
      if (!bool1 && !bool2 && localColor1.r == localColor2.r && localColor1.g == localColor2.g && localColor1.b == localColor2.b)
      {
        this.output.fillPathEvenOdd(this.gstate, true);
      } else {
        if (this.gstate.fillContext.getType() == 10) {
          fillWithPaint(true);
        }
        else {
          this.output.eoFill(this.gstate, true);
        }
        if (this.gstate.strokeContext.getType() == 10) {
          strokeWithPaint();
        }
        else {
          this.output.setDashPattern(this.gstate);
        }
      }
    }

    endPath();
  }

  private void fillWithPaint(boolean evenOdd)
  {
    if (!this.output.isEnabled()) return;
    Pattern2 pattern = this.gstate.fillPattern;
    if (pattern == null) return;
    switch (pattern.type) {
    case 1:
      paintFunctionShading((ShadingPattern2) pattern, false, evenOdd);
      return;
    case 2:
      paintShadingPattern((ShadingPattern) pattern, false, evenOdd);
      return;
    default:
      PdfLog.log(getStreamPosition(), "Unimplemented pattern type (" + pattern.type + ") in fill");
      return;
    }
  }

  private void strokeWithPaint()
  {
    if (!this.output.isEnabled()) return;
    Pattern2 pattern = this.gstate.strokePattern;
    if (pattern == null) return;
    switch (pattern.type) {
    case 1:
      paintFunctionShading((ShadingPattern2) pattern, true, false);
      return;
    case 2:
      paintShadingPattern((ShadingPattern) pattern, true, false);
      return;
    default:
      PdfLog.log(getStreamPosition(), "Unimplemented pattern type (" + pattern.type + ") in stroke");
      return;
    }
  }

  private void paintFunctionShading(ShadingPattern2 pattern, boolean stroke, boolean evenOdd)
  {
    float[] patternToUser = new float[6];
    float[] ctmInverse = new float[6];
    float[] formMatrix = new float[6];
    float[] tileMatrix = new float[6];
    float[] deviceToPattern = new float[6];

    PatternColorSpace patternColorSpace = (PatternColorSpace) (stroke ? this.gstate.strokeContext : this.gstate.fillContext);
    float[] ctm = this.gstate.matrix;
    float[] pageMatrix = this.pageMatrix;
    float[] patternMatrix = pattern.shadingMatrix;

    float det = 1.0F / (ctm[0] * ctm[3] - ctm[1] * ctm[2]);
    ctmInverse[0] = ctm[3] * det;
    ctmInverse[1] = -ctm[1] * det;
    ctmInverse[2] = -ctm[2] * det;
    ctmInverse[3] = ctm[0] * det;
    ctmInverse[4] = (ctm[2] * ctm[5] - ctm[3] * ctm[4]) * det;
    ctmInverse[5] = (ctm[1] * ctm[4] - ctm[0] * ctm[5]) * det;
    formMatrix[0] = patternMatrix[0] * pageMatrix[0] + patternMatrix[1] * pageMatrix[2];
    formMatrix[1] = patternMatrix[0] * pageMatrix[1] + patternMatrix[1] * pageMatrix[3];
    formMatrix[2] = patternMatrix[2] * pageMatrix[0] + patternMatrix[3] * pageMatrix[2];
    formMatrix[3] = patternMatrix[2] * pageMatrix[1] + patternMatrix[3] * pageMatrix[3];
    formMatrix[4] = patternMatrix[4] * pageMatrix[0] + patternMatrix[5] * pageMatrix[2] + pageMatrix[4];
    formMatrix[5] = patternMatrix[4] * pageMatrix[1] + patternMatrix[5] * pageMatrix[3] + pageMatrix[5];
    patternToUser[0] = formMatrix[0] * ctmInverse[0] + formMatrix[1] * ctmInverse[2];
    patternToUser[1] = formMatrix[0] * ctmInverse[1] + formMatrix[1] * ctmInverse[3];
    patternToUser[2] = formMatrix[2] * ctmInverse[0] + formMatrix[3] * ctmInverse[2];
    patternToUser[3] = formMatrix[2] * ctmInverse[1] + formMatrix[3] * ctmInverse[3];
    patternToUser[4] = formMatrix[4] * ctmInverse[0] + formMatrix[5] * ctmInverse[2] + ctmInverse[4];
    patternToUser[5] = formMatrix[4] * ctmInverse[1] + formMatrix[5] * ctmInverse[3] + ctmInverse[5];
    float det2 = 1.0F / (formMatrix[0] * formMatrix[3] - formMatrix[1] * formMatrix[2]);
    deviceToPattern[0] = formMatrix[3] * det2;
    deviceToPattern[1] = -formMatrix[1] * det2;
    deviceToPattern[2] = -formMatrix[2] * det2;
    deviceToPattern[3] = formMatrix[0] * det2;
    deviceToPattern[4] = (formMatrix[2] * formMatrix[5] - formMatrix[3] * formMatrix[4]) * det2;
    deviceToPattern[5] = (formMatrix[1] * formMatrix[4] - formMatrix[0] * formMatrix[5]) * det2;

    TextPath savedPath = (TextPath) this.gstate.path.clone();
    saveGraphicsState();
    CachedPdfStream baseSpace;
    if (pattern.patternType == 2 && (baseSpace = patternColorSpace.baseSpace) != null)
    {
      this.gstate.fillContext = baseSpace;
      this.output.endText(this.gstate);
      this.gstate.strokeContext = baseSpace;
      this.output.restoreState(this.gstate);
      this.gstate.setStrokeColor(this.gstate.fillColor);
    }
    else {
      this.gstate.fillContext = new DeviceGrayColorSpace();
      this.output.endText(this.gstate);
      this.gstate.strokeContext = new DeviceGrayColorSpace();
      this.output.restoreState(this.gstate);
    }
    this.gstate.fillPattern = null;
    this.gstate.strokePattern = null;
    if (!stroke) this.gstate.lineWidth = 0.0F;
    if (stroke) {
      this.gstate.expandBoundsWithStroke();
      this.output.endMarkedContent(this.gstate);
    }
    else {
      this.gstate.expandBoundsWithText();
      if (evenOdd) {
        this.output.setFlatness(this.gstate);
      } else {
        this.output.clip(this.gstate);
      }
    }
    this.gstate.path.clear();
    BoundingBox bounds = this.gstate.bounds;
    if (!(bounds.xMin > bounds.xMax) && !(bounds.yMin > bounds.yMax)) {
      // bounds of the clipped area in pattern space
      float xMin = bounds.xMin * deviceToPattern[0] + bounds.yMin * deviceToPattern[2] + deviceToPattern[4];
      float yMin = bounds.xMin * deviceToPattern[1] + bounds.yMin * deviceToPattern[3] + deviceToPattern[5];
      float xMax = bounds.xMin * deviceToPattern[0] + bounds.yMax * deviceToPattern[2] + deviceToPattern[4];
      float yMax = bounds.xMin * deviceToPattern[1] + bounds.yMax * deviceToPattern[3] + deviceToPattern[5];
      if (xMax < xMin) {
        float temp = xMax;
        xMax = xMin;
        xMin = temp;
      } else if (!(xMax > xMin)) {
        xMax = xMin;
      }
      if (yMax < yMin) {
        float temp = yMax;
        yMax = yMin;
        yMin = temp;
      } else if (!(yMax > yMin)) {
        yMax = yMin;
      }
      float cornerX = deviceToPattern[4] + (bounds.xMax * deviceToPattern[0] + bounds.yMin * deviceToPattern[2]);
      float cornerY = bounds.xMax * deviceToPattern[1] + bounds.yMin * deviceToPattern[3] + deviceToPattern[5];
      if (cornerX < xMin) {
        xMin = cornerX;
      } else if (cornerX > xMax) {
        xMax = cornerX;
      }
      if (cornerY < yMin) {
        yMin = cornerY;
      } else if (cornerY > yMax) {
        yMax = cornerY;
      }
      cornerX = bounds.xMax * deviceToPattern[0] + bounds.yMax * deviceToPattern[2] + deviceToPattern[4];
      cornerY = deviceToPattern[5] + (bounds.xMax * deviceToPattern[1] + bounds.yMax * deviceToPattern[3]);
      if (cornerX < xMin) {
        xMin = cornerX;
      } else if (cornerX > xMax) {
        xMax = cornerX;
      }
      if (cornerY < yMin) {
        yMin = cornerY;
      } else if (cornerY > yMax) {
        yMax = cornerY;
      }
      float xStep = Math.abs(pattern.domainStart);
      float yStep = Math.abs(pattern.domainEnd);
      float xEpsilon = (float) (xStep * 0.015);
      float yEpsilon = (float) (yStep * 0.015);

      int firstCol = (int) Math.ceil((xMin - pattern.coords[2] + xEpsilon) / xStep);
      int endCol = (int) Math.floor((xMax - pattern.coords[0] - xEpsilon) / xStep) + 1;
      int row = (int) Math.ceil((yMin - pattern.coords[3] + yEpsilon) / yStep);
      int endRow = (int) Math.floor((yMax - pattern.coords[1] - yEpsilon) / yStep) + 1;

      for (int i = 0; i < 6; i++) tileMatrix[i] = formMatrix[i];
      for (int i = 0; i < 4; i++) formMatrix[i] = patternToUser[i];
      if ((endCol - firstCol) * (endRow - row) > 25)
      {
        // render one tile, then copy its objects for every other tile
        PdfPageRenderer renderer = (PdfPageRenderer) this.output;
        renderer.flushPending();

        Vector<RenderObject> oldObjects = renderer.committedObjects;
        Vector<RenderObject> tileObjects = new Vector<>(5);
        renderer.setTargets(tileObjects);

        PageRect fullRect = new PageRect(-100000, -100000, 200000, 200000);
        PageRect oldClip = renderer.computeClip(fullRect);
        renderer.setClip(fullRect);
        Path[] oldClipPaths = renderer.state.clipPaths;
        renderer.setClipPaths((Path[]) null);
        formMatrix[4] = patternToUser[4];
        formMatrix[5] = patternToUser[5];
        paintForm(pattern.shadingDict, pattern.resources, formMatrix, pattern.coords, false, false, null, false, false, false, null, null);

        renderer.flushPending();
        renderer.setTargets(oldObjects);
        renderer.setClip(oldClip);
        renderer.setClipPaths(oldClipPaths);

        for (; row < endRow; row++)
        {
          for (int col = firstCol; col < endCol; col++)
          {
            float x = col * xStep;
            float y = row * yStep;
            int offsetX = (int) (tileMatrix[0] * x + tileMatrix[2] * y);
            int offsetY = (int) (x * tileMatrix[1] + y * tileMatrix[3]);
            Enumeration<RenderObject> enumeration = tileObjects.elements();
            while (enumeration.hasMoreElements())
              paintObjectAt(enumeration.nextElement(), offsetX, offsetY, renderer);
          }
        }
      } else {
        for (; row < endRow; row++) {
          for (int col = firstCol; col < endCol; col++)
          {
            float x = col * xStep;
            float y = row * yStep;
            formMatrix[4] = patternToUser[0] * x + patternToUser[2] * y + patternToUser[4];
            formMatrix[5] = x * patternToUser[1] + y * patternToUser[3] + patternToUser[5];
            paintForm(pattern.shadingDict, pattern.resources, formMatrix, pattern.coords, false, false, null, false, false, false, null, null);
          }
        }
      }

      restoreGraphicsState();
      this.gstate.path = savedPath;
      return;
    }
    restoreGraphicsState();
    this.gstate.path = savedPath;
  }

  private void paintObjectAt(RenderObject object, int offsetX, int offsetY, PdfPageRenderer renderer)
  {
    if (object instanceof CompositeObject) {
      CompositeObject group = (CompositeObject) object;
      int size = group.children.size();
      for (int i = 0; i < size; i++) {
        paintObjectAt(group.children.elementAt(i), offsetX, offsetY, renderer);
      }
      return;
    }
    PageRect bounds = new PageRect(object.bounds);
    bounds.offset(offsetX, offsetY);
    PageRect clip;
    if (object.clip != null) {
      PageRect objectClip = new PageRect(object.clip);
      objectClip.offset(offsetX, offsetY);
      clip = renderer.computeClip(objectClip);
    }
    else {
      clip = renderer.computeClip(bounds);
    }
    Path[] clipPaths = renderer.state.clipPaths;
    if (object.getClipPaths() != null) {
      Path[] paths = object.getClipPaths();
      int length = paths.length;
      clipPaths = new Path[length];
      for (int i = 0; i < length; i++) {
        clipPaths[i] = new Path(paths[i]);
        clipPaths[i].offset(offsetX, offsetY);
      }
    }
    if (object instanceof ImageObject2) {
      ImageObject2 source = (ImageObject2) object;
      ImageObject2 copy = new ImageObject2(bounds, source.source);
      copy.clip = clip;
      copy.setClipPaths(clipPaths);
      int count = source.pointCount * 2;
      copy.style = source.style;
      copy.mode = source.mode;
      copy.size = source.size;
      copy.extent = source.extent;
      copy.points = new int[count];
      for (int i = 0; i < count; i += 2) {
        copy.points[i] = source.points[i] + offsetX;
        copy.points[i + 1] = source.points[i + 1] + offsetY;
      }
      copy.pointCount = source.pointCount;
      copy.angle = source.angle;
      copy.scale = source.scale;
      renderer.addObject(copy);
      return;
    }
    if (object instanceof PathObject) {
      PathObject source = (PathObject) object;
      Path path = new Path(source.path);
      path.offset(offsetX, offsetY);
      renderer.addObject(new PathObject(bounds, source.color, source.paintStyle, path, source.strokeWidth, source.strokeStyle, clip, clipPaths, null));
      return;
    }
    if (object instanceof ImageObject) {
      ImageObject source = (ImageObject) object;
      int[] matrix = new int[6];
      ImageObject copy = new ImageObject(bounds, source.x + offsetX, source.y + offsetY, source.image, matrix, clip, clipPaths, source.getSource());
      copy.visible = false;
      for (int i = 0; i < 6; i++) copy.matrix[i] = (int) source.matrix[i];
      copy.flags = source.flags;
      renderer.addObject(copy);
    }
  }

  private void paintShadingPattern(ShadingPattern pattern, boolean stroke, boolean evenOdd)
  {
    float[] shadingToUser = new float[6];
    float[] ctmInverse = new float[6];
    float[] shadingToDevice = new float[6];

    Shading shading = pattern.shading;
    TextPath savedPath = (TextPath) this.gstate.path.clone();

    saveGraphicsState();
    if (shading.hasBBox) {
      BoundingBox bbox = shading.bbox;
      this.gstate.moveTo(bbox.xMin, bbox.yMin);
      this.gstate.lineTo(bbox.xMax, bbox.yMin);
      this.gstate.lineTo(bbox.xMax, bbox.yMax);
      this.gstate.lineTo(bbox.xMin, bbox.yMax);
      this.gstate.closePath();
      this.gstate.expandBoundsWithText();
      this.output.clip(this.gstate);

      this.gstate.path = (TextPath) savedPath.clone();
    }

    if (stroke) {
      this.gstate.expandBoundsWithStroke();
      this.output.endMarkedContent(this.gstate);
    }
    else {
      this.gstate.expandBoundsWithText();
      if (evenOdd) {
        this.output.setFlatness(this.gstate);
      } else {
        this.output.clip(this.gstate);
      }
    }
    this.gstate.fillContext = shading.colorSpace;
    this.output.endText(this.gstate);
    if (shading.hasBackground) {
      this.gstate.setFillColor(shading.background);
      this.output.fill(this.gstate, true);
    }
    this.gstate.path.clear();

    float[] ctm = this.gstate.matrix;
    float[] pageMatrix = this.pageMatrix;
    float[] matrix = pattern.matrix;
    float det = 1.0F / (ctm[0] * ctm[3] - ctm[1] * ctm[2]);
    ctmInverse[0] = ctm[3] * det;
    ctmInverse[1] = -ctm[1] * det;
    ctmInverse[2] = -ctm[2] * det;
    ctmInverse[3] = ctm[0] * det;
    ctmInverse[4] = (ctm[2] * ctm[5] - ctm[3] * ctm[4]) * det;
    ctmInverse[5] = (ctm[1] * ctm[4] - ctm[0] * ctm[5]) * det;
    shadingToDevice[0] = matrix[0] * pageMatrix[0] + matrix[1] * pageMatrix[2];
    shadingToDevice[1] = matrix[0] * pageMatrix[1] + matrix[1] * pageMatrix[3];
    shadingToDevice[2] = matrix[2] * pageMatrix[0] + matrix[3] * pageMatrix[2];
    shadingToDevice[3] = matrix[2] * pageMatrix[1] + matrix[3] * pageMatrix[3];
    shadingToDevice[4] = matrix[4] * pageMatrix[0] + matrix[5] * pageMatrix[2] + pageMatrix[4];
    shadingToDevice[5] = matrix[4] * pageMatrix[1] + matrix[5] * pageMatrix[3] + pageMatrix[5];
    shadingToUser[0] = shadingToDevice[0] * ctmInverse[0] + shadingToDevice[1] * ctmInverse[2];
    shadingToUser[1] = shadingToDevice[0] * ctmInverse[1] + shadingToDevice[1] * ctmInverse[3];
    shadingToUser[2] = shadingToDevice[2] * ctmInverse[0] + shadingToDevice[3] * ctmInverse[2];
    shadingToUser[3] = shadingToDevice[2] * ctmInverse[1] + shadingToDevice[3] * ctmInverse[3];
    shadingToUser[4] = shadingToDevice[4] * ctmInverse[0] + shadingToDevice[5] * ctmInverse[2] + ctmInverse[4];
    shadingToUser[5] = shadingToDevice[4] * ctmInverse[1] + shadingToDevice[5] * ctmInverse[3] + ctmInverse[5];

    this.gstate.concatMatrix(shadingToUser[0], shadingToUser[1], shadingToUser[2], shadingToUser[3], shadingToUser[4], shadingToUser[5]);
    this.output.updateCtm(this.gstate);
    switch (shading.shadingType) {
    case 1:
      paintAxialShading((AxialShading2) shading);
      break;
    case 2:
      paintRadialShading((AxialShading) shading);
      break;
    case 3:
      paintTwoCircleShading((TwoCircleShading) shading);
      break;
    case 4:
    case 5:
      paintTriangleMesh((TriangleMeshShading) shading);
      break;
    case 6:
    case 7:
      paintPatchMesh((PatchMeshShading) shading);
      break;
    default:
      break;
    }

    restoreGraphicsState();
    this.gstate.path = savedPath;
  }

  private void paintShading(PdfNumber[] args)
  {
    if (!this.output.isEnabled()) return;
    Shading shading = this.resources.getShading((String) args[0].value);
    if (shading == null) return;

    TextPath savedPath = (TextPath) this.gstate.path.clone();
    saveGraphicsState();
    if (shading.hasBBox) {
      BoundingBox bbox = shading.bbox;
      this.gstate.moveTo(bbox.xMin, bbox.yMin);
      this.gstate.lineTo(bbox.xMax, bbox.yMin);
      this.gstate.lineTo(bbox.xMax, bbox.yMax);
      this.gstate.lineTo(bbox.xMin, bbox.yMax);
      this.gstate.closePath();
      this.gstate.expandBoundsWithText();
      this.output.clip(this.gstate);
      this.gstate.path.clear();
    }
    this.gstate.fillContext = shading.colorSpace;
    this.output.endText(this.gstate);
    switch (shading.shadingType) {
    case 1:
      paintAxialShading((AxialShading2) shading);
      break;
    case 2:
      paintRadialShading((AxialShading) shading);
      break;
    case 3:
      paintTwoCircleShading((TwoCircleShading) shading);
      break;
    case 4:
    case 5:
      paintTriangleMesh((TriangleMeshShading) shading);
      break;
    case 6:
    case 7:
      paintPatchMesh((PatchMeshShading) shading);
      break;
    default:
      break;
    }

    restoreGraphicsState();
    this.gstate.path = savedPath;
  }

  private void paintAxialShading(AxialShading2 shading)
  {
    ColorUtil[] cornerColors = new ColorUtil[4];
    float x0 = shading.domainX0;
    float y0 = shading.domainY0;
    float x1 = shading.domainX1;
    float y1 = shading.domainY1;
    float[] matrix = this.gstate.matrix;
    float[] inverse = new float[6];
    float det = 1.0F / (matrix[0] * matrix[3] - matrix[1] * matrix[2]);
    inverse[0] = matrix[3] * det;
    inverse[1] = -matrix[1] * det;
    inverse[2] = -matrix[2] * det;
    inverse[3] = matrix[0] * det;
    inverse[4] = (matrix[2] * matrix[5] - matrix[3] * matrix[4]) * det;
    inverse[5] = (matrix[1] * matrix[4] - matrix[0] * matrix[5]) * det;
    BoundingBox bounds = this.gstate.bounds;
    float xMin = bounds.xMin * inverse[0] + bounds.yMin * inverse[2] + inverse[4];
    float yMin = bounds.xMin * inverse[1] + bounds.yMin * inverse[3] + inverse[5];
    float xMax = inverse[4] + (bounds.xMin * inverse[0] + bounds.yMax * inverse[2]);
    float yMax = inverse[5] + (bounds.xMin * inverse[1] + bounds.yMax * inverse[3]);
    if (xMax < xMin) {
      float temp = xMin;
      xMin = xMax;
      xMax = temp;
    } else if (!(xMax > xMin)) {
      xMax = xMin;
    }
    if (yMax < yMin) {
      float temp = yMin;
      yMin = yMax;
      yMax = temp;
    } else if (!(yMax > yMin)) {
      yMax = yMin;
    }
    float cornerX = bounds.xMax * inverse[0] + bounds.yMin * inverse[2] + inverse[4];
    float cornerY = bounds.xMax * inverse[1] + bounds.yMin * inverse[3] + inverse[5];
    if (cornerX < xMin) {
      xMin = cornerX;
    } else if (cornerX > xMax) {
      xMax = cornerX;
    }
    if (cornerY < yMin) {
      yMin = cornerY;
    } else if (cornerY > yMax) {
      yMax = cornerY;
    }
    cornerX = bounds.xMax * inverse[0] + bounds.yMax * inverse[2] + inverse[4];
    cornerY = inverse[5] + (bounds.xMax * inverse[1] + bounds.yMax * inverse[3]);
    if (cornerX < xMin) {
      xMin = cornerX;
    } else if (cornerX > xMax) {
      xMax = cornerX;
    }
    if (cornerY < yMin) {
      yMin = cornerY;
    } else if (cornerY > yMax) {
      yMax = cornerY;
    }
    if (x0 < xMin) x0 = xMin;
    if (x1 > xMax) x1 = xMax;
    if (y0 < yMin) y0 = yMin;
    if (y1 > yMax) y1 = yMax;
    double dx0 = x0;
    double dy0 = y0;
    cornerColors[0] = shading.getColor(dx0, dy0);
    double dy1 = y1;
    cornerColors[1] = shading.getColor(dx0, dy1);
    double dx1 = x1;
    cornerColors[2] = shading.getColor(dx1, dy0);
    cornerColors[3] = shading.getColor(dx1, dy1);

    subdivideAxial(shading, x0, y0, x1, y1, cornerColors, 0);
  }

  private void subdivideAxial(AxialShading2 shading, float xMin, float yMin, float xMax, float yMax, ColorUtil[] corners, int depth)
  {
    ColorUtil[] cornerColors = corners;
    while (true)
    {
      ColorUtil[] newColors = new ColorUtil[4];
      int numComps = shading.colorSpace.getComponentCount();
      float[] matrix = shading.matrix;
      int edge;
      for (edge = 0; edge < 4; edge++) {
        int k;
        for (k = 0; k < numComps && Math.abs(cornerColors[edge].values[k] - cornerColors[edge + 1 & 3].values[k]) <= axialTolerance; k++) {
        }
        if (k < numComps) break;
      }

      float xMid = (xMin + xMax) / 2.0F;
      float yMid = (yMin + yMax) / 2.0F;
      int maxDepth = ((PdfPageRenderer) this.output).hasGroupObjects() ? 2 : 5;
      if (edge == 4 && depth > 0 || depth == maxDepth)
      {
        ColorUtil midColor = shading.getColor(xMid, yMid);
        this.gstate.setFillColor(midColor);
        this.gstate.moveTo(matrix[0] * xMin + matrix[2] * yMin + matrix[4] - 0.002F, matrix[1] * xMin + matrix[3] * yMin + matrix[5] - 0.002F);
        this.gstate.lineTo(matrix[0] * xMax + matrix[2] * yMin + matrix[4] + 0.002F, matrix[1] * xMax + yMin * matrix[3] + matrix[5] - 0.002F);
        this.gstate.lineTo(matrix[0] * xMax + matrix[2] * yMax + matrix[4] + 0.002F, matrix[1] * xMax + matrix[3] * yMax + matrix[5] + 0.002F);
        this.gstate.lineTo(matrix[0] * xMin + matrix[2] * yMax + matrix[4] - 0.002F, xMin * matrix[1] + matrix[3] * yMax + matrix[5] + 0.002F);
        this.gstate.closePath();
        this.output.fill(this.gstate, true);
        this.gstate.path.clear();
        return;
      }
      double yMidD = yMid;
      ColorUtil left = shading.getColor(xMin, yMidD);
      ColorUtil right = shading.getColor(xMax, yMidD);
      double xMidD = xMid;
      ColorUtil bottom = shading.getColor(xMidD, yMin);
      ColorUtil top = shading.getColor(xMidD, yMax);
      ColorUtil center = shading.getColor(xMidD, yMidD);

      newColors[0] = cornerColors[0];
      newColors[1] = left;
      newColors[2] = bottom;
      newColors[3] = center;
      depth++;
      subdivideAxial(shading, xMin, yMin, xMid, yMid, newColors, depth);

      newColors[0] = left;
      newColors[1] = cornerColors[1];
      newColors[2] = center;
      newColors[3] = top;
      subdivideAxial(shading, xMin, yMid, xMid, yMax, newColors, depth);

      newColors[0] = bottom;
      newColors[1] = center;
      newColors[2] = cornerColors[2];
      newColors[3] = right;
      subdivideAxial(shading, xMid, yMin, xMax, yMid, newColors, depth);

      // the last quadrant is handled by the next loop iteration
      newColors[0] = center;
      newColors[1] = top;
      newColors[2] = right;
      newColors[3] = cornerColors[3];
      cornerColors = newColors;
      yMin = yMid;
      xMin = xMid;
    }
  }

  private void paintRadialShading(AxialShading shading)
  {
    float[] colorStops = new float[257];
    int[] toNext = new int[257];

    BoundingBox bounds = this.gstate.getUserBounds();
    float x0 = shading.x0;
    float y0 = shading.y0;
    float x1 = shading.x1;
    float y1 = shading.y1;
    float dx = x1 - x0;
    float dy = y1 - y0;
    double absDx = Math.abs(dx);
    boolean degenerate = absDx < 0.01 && Math.abs(dy) < 0.01;
    boolean horizontal = Math.abs(dy) < Math.abs(dx);

    float tMax;
    float tMin;
    if (degenerate) {
      tMax = 0.0F;
      tMin = 0.0F;
    }
    else
    {
      float norm = 1.0F / (dx * dx + dy * dy);
      tMin = ((bounds.xMin - x0) * dx + (bounds.yMin - y0) * dy) * norm;
      tMax = ((bounds.xMin - x0) * dx + (bounds.yMax - y0) * dy) * norm;
      if (tMax < tMin) {
        float temp = tMin;
        tMin = tMax;
        tMax = temp;
      }
      else if (!(tMax > tMin)) {
        tMax = tMin;
      }
      float t = ((bounds.xMax - x0) * dx + (bounds.yMin - y0) * dy) * norm;
      if (t < tMin) {
        tMin = t;
      }
      else if (t > tMax) {
        tMax = t;
      }
      t = ((bounds.xMax - x0) * dx + (bounds.yMax - y0) * dy) * norm;
      if (t < tMin) {
        tMin = t;
      }
      else if (t > tMax) {
        tMax = t;
      }
      if (tMin < 0.0F && !shading.extendStart) tMin = 0.0F;
      if (tMax > 1.0F && !shading.extendEnd) tMax = 1.0F;
    }
    float t0 = shading.t0;
    float t1 = shading.t1;
    int numComps = shading.colorSpace.getComponentCount();

    colorStops[0] = tMin;
    toNext[0] = 256;
    colorStops[256] = tMax;
    float param;
    if (tMin < 0.0F)
    {
      param = t0;
    }
    else if (tMin > 1.0F)
    {
      param = t1;
      t1 = param;
    }
    else
    {
      param = (t1 - t0) * tMin + t0;
    }
    ColorUtil color = shading.getColor(param);

    float startX = tMin * dx + x0;
    float startY = tMin * dy + y0;
    float sMax;
    float sMin;
    if (degenerate) {
      sMax = 0.0F;
      sMin = 0.0F;
    }
    else
    {
      if (horizontal) {
        sMin = (bounds.yMin - startY) / dx;
        sMax = (bounds.yMax - startY) / dx;
      } else {
        float offset = bounds.xMin - startX;
        float negDy = -dy;
        sMax = (bounds.xMax - startX) / negDy;
        sMin = offset / negDy;
      }
      if (sMin > sMax) {
        float temp = sMin;
        sMin = sMax;
        sMax = temp;
      }
    }

    ColorUtil nextColor = null;
    float upperY = startY + sMax * dx;
    float upperX = startX - sMax * dy;
    float lowerY = sMin * dx + startY;
    float lowerX = startX - sMin * dy;
    int i = 0;
    while (i < 256)
    {
      int j = toNext[i];
      float prevLowerY;
      // split the interval until its end colour is close enough
      while (true) {
        if (j <= i + 1) {
          prevLowerY = lowerY;
          break;
        }
        float stopParam;
        if (colorStops[j] < 0.0F)
        {
          stopParam = t0;
          t0 = stopParam;
        }
        else if (colorStops[j] > 1.0F)
        {
          stopParam = t1;
        }
        else
        {
          stopParam = (t1 - t0) * colorStops[j] + t0;
        }
        prevLowerY = lowerY;
        if (j - i <= 64)
        {
          nextColor = shading.getColor(stopParam);
          int k;
          for (k = 0; k < numComps && Math.abs(nextColor.values[k] - color.values[k]) <= radialTolerance; k++) {
          }
          if (k == numComps)
          {
            break;
          }
        }
        int mid = (i + j) / 2;
        colorStops[mid] = (colorStops[i] + colorStops[j]) * 0.5F;
        toNext[i] = mid;
        toNext[mid] = j;
        j = mid;
        lowerY = prevLowerY;
      }

      for (int k = 0; k < numComps; k++) {
        int[] values = color.values;
        values[k] = (values[k] + nextColor.values[k]) / 2;
      }

      float endX = colorStops[j] * dx + x0;
      float endY = colorStops[j] * dy + y0;
      float endMin;
      float endMax;
      if (degenerate) {
        endMin = 0.0F;
        endMax = 0.0F;
      }
      else
      {
        if (horizontal) {
          endMin = (bounds.yMin - endY) / dx;
          endMax = (bounds.yMax - endY) / dx;
        } else {
          float offset = bounds.xMin - endX;
          float negDy = -dy;
          endMin = offset / negDy;
          endMax = (bounds.xMax - endX) / negDy;
        }
        if (endMin > endMax) {
          float temp = endMax;
          endMax = endMin;
          endMin = temp;
        }
      }

      float endLowerX = endX - endMin * dy;
      lowerY = endMin * dx + endY;
      float endUpperX = endX - endMax * dy;
      float endUpperY = endY + endMax * dx;

      this.gstate.setFillColor(color);
      this.gstate.moveTo(lowerX, prevLowerY);
      this.gstate.lineTo(upperX, upperY);
      this.gstate.lineTo(endUpperX, endUpperY);
      this.gstate.lineTo(endLowerX, lowerY);
      this.gstate.closePath();
      this.output.fill(this.gstate, false);
      this.gstate.path.clear();

      i = toNext[i];
      upperX = endUpperX;
      upperY = endUpperY;
      color = nextColor;
      nextColor = color;
      lowerX = endLowerX;
    }
  }

  private void paintTwoCircleShading(TwoCircleShading shading)
  {
    float x0 = shading.x0;
    float y0 = shading.y0;
    float r0 = shading.r0;
    float x1 = shading.x1;
    float y1 = shading.y1;
    float r1 = shading.r1;
    float t0 = shading.t0;
    float t1 = shading.t1;
    int numComps = shading.colorSpace.getComponentCount();

    float sApex;
    boolean enclosed;
    float halfAngle;
    if (x0 == x1 && y0 == y1)
    {
      halfAngle = 0.0F;
      sApex = 0.0F;
      enclosed = true;
    } else if (r0 == r1)
    {
      halfAngle = 0.0F;
      sApex = 0.0F;
      enclosed = false;
    } else {
      // apex of the cone through both circles
      sApex = -r0 / (r1 - r0);
      float apexX = x0 + (x1 - x0) * sApex;
      float apexY = y0 + (y1 - y0) * sApex;
      float ax = apexX - x0;
      float ay = apexY - y0;
      enclosed = ax * ax + ay * ay <= r0 * r0;
      float bx = x0 - apexX;
      float by = y0 - apexY;
      halfAngle = (float) Math.asin(r0 / Math.sqrt(bx * bx + by * by));
      if (r0 > r1) halfAngle = -halfAngle;
    }
    float axisAngle;
    if (enclosed)
      axisAngle = 0.0F;
    else {
      axisAngle = (float) Math.atan2(y1 - y0, x1 - x0);
    }
    BoundingBox bounds = this.gstate.getUserBounds();

    float sMax;
    float sMin;
    if (enclosed)
    {
      sMax = 1.0F;
      sMin = 0.0F;
    }
    else {
      float base = x0 + r0;
      float delta = x1 + r1 - base;
      if (delta != 0.0F)
      {
        sMin = (bounds.xMin - base) / delta;
        if (sMin < 1.0F) {
          sMax = 0.0F;
        } else if (sMin > 0.0F) {
          sMax = sMin;
          sMin = 1.0F;
        } else {
          sMin = 1.0F;
          sMax = 0.0F;
        }
      }
      else {
        sMin = 1.0F;
        sMax = 0.0F;
      }
      base = x0 - r0;
      delta = x1 - r1 - base;
      if (delta != 0.0F)
      {
        float s = (bounds.xMax - base) / delta;
        if (s < sMin)
          sMin = s;
        else if (s > sMax) {
          sMax = s;
        }
      }

      base = y0 + r0;
      delta = y1 + r1 - base;
      if (delta != 0.0F)
      {
        float s = (bounds.yMin - base) / delta;
        if (s < sMin)
          sMin = s;
        else if (s > sMax) {
          sMax = s;
        }
      }

      base = y0 - r0;
      delta = y1 - r1 - base;
      if (delta != 0.0F)
      {
        float s = (bounds.yMax - base) / delta;
        if (s < sMin)
          sMin = s;
        else if (s > sMax) {
          sMax = s;
        }
      }

      if (r0 < r1) {
        if (sMin < sApex) sMin = sApex;
      } else if (r0 > r1 && sMax > sApex) {
        sMax = sApex;
      }
      if (!shading.extendStart && sMin < 0.0F) sMin = 0.0F;
      if (!shading.extendEnd && sMax > 1.0F) sMax = 1.0F;
    }
    float[] matrix = this.gstate.matrix;

    float scale = Math.abs(matrix[0]);
    if (Math.abs(matrix[1]) > scale) scale = Math.abs(matrix[1]);
    if (Math.abs(matrix[2]) > scale) scale = Math.abs(matrix[2]);
    int segments = 3;
    if (Math.abs(matrix[3]) > scale) scale = Math.abs(matrix[3]);

    int radiusOrder = r0 > r1 ? 1 : r0 == r1 ? 0 : -1;
    float deviceRadius;
    if (radiusOrder > 0) {
      deviceRadius = scale * r0;
    } else {
      deviceRadius = scale * r1;
    }
    // number of segments needed to approximate the larger circle
    if (!(deviceRadius < 1.0F)) {
      segments = (int) (3.141592653589793 / Math.acos(1.0 - 0.1 / deviceRadius));
      if (segments < 3)
        segments = 3;
      else if (segments > 200) {
        segments = 200;
      }
    }

    float dt = t1 - t0;
    float tStart = t0 + sMin * dt;
    float dxc = x1 - x0;
    float cx = x0 + sMin * dxc;
    float dyc = y1 - y0;
    float cy = y0 + sMin * dyc;
    float dr = r1 - r0;
    float r = r0 + sMin * dr;

    ColorUtil color;
    if (tStart < t0)
      color = shading.getColor(t0);
    else {
      double param;
      if (tStart > t1) {
        param = t1;
      } else {
        param = tStart;
      }
      color = shading.getColor(param);
    }

    int step = 0;
    while (step < 64)
    {
      float tEnd = t0 + sMax * dt;
      double param;
      if (tEnd < t0) {
        param = t0;
      } else {
        param = tEnd > t1 ? (double) t1 : tEnd;
      }
      ColorUtil endColor = shading.getColor(param);
      float sEnd = sMax;
      int nextStep = 64;
      while (nextStep - step > 1)
      {
        int k;
        for (k = 0; k < numComps && Math.abs(endColor.values[k] - color.values[k]) <= sweepTolerance; k++) {
        }
        if (k == numComps && nextStep < 64)
        {
          break;
        }
        nextStep = (nextStep + step) / 2;
        sEnd = sMin + nextStep / 64.0F * (sMax - sMin);

        float tMid = sEnd * dt + t0;
        double midParam;
        if (tMid < t0) {
          midParam = t0;
        } else {
          midParam = tMid > t1 ? (double) t1 : tMid;
        }
        endColor = shading.getColor(midParam);
      }

      float nextX = x0 + sEnd * dxc;
      float nextY = sEnd * dyc + y0;
      float nextR = r0 + sEnd * dr;

      for (int k = 0; k < numComps; k++) {
        int[] values = color.values;
        values[k] = (values[k] + endColor.values[k]) / 2;
      }

      this.gstate.setFillColor(color);
      if (enclosed)
      {
        this.gstate.moveTo(cx + r, cy);
        for (int k = 1; k < segments; k++) {
          GraphicsState state = this.gstate;
          double radius = r;
          double angle = (float) ((float) k / segments * 2.0F * 3.141592653589793);
          state.lineTo((float) (cx + Math.cos(angle) * radius), (float) (cy + radius * Math.sin(angle)));
        }
        this.gstate.closePath();
        this.gstate.moveTo(nextX + nextR, nextY);
        for (int k = 1; k < segments; k++) {
          GraphicsState state = this.gstate;
          double radius = nextR;
          double angle = (float) (-((float) k / segments) * 2.0F * 3.141592653589793);
          state.lineTo((float) (nextX + Math.cos(angle) * radius), (float) (nextY + radius * Math.sin(angle)));
        }
        this.gstate.closePath();
      } else {
        GraphicsState state = this.gstate;
        double centerX = cx;
        double radius = r;
        double startAngle = axisAngle + halfAngle + 1.5707963267948966;
        double startX = Math.cos(startAngle) * radius;
        double centerY = cy;
        state.moveTo((float) (centerX + startX), (float) (centerY + Math.sin(startAngle) * radius));
        for (int k = 0; k < segments; k++) {
          GraphicsState current = this.gstate;
          double nextRadius = nextR;
          double angle = (float) (startAngle - (float) k / segments * (halfAngle * 2.0F + 3.141592653589793));
          current.lineTo((float) (nextX + Math.cos(angle) * nextRadius), (float) (nextY + nextRadius * Math.sin(angle)));
        }
        for (int k = 0; k < segments; k++) {
          GraphicsState current = this.gstate;
          double angle = (float) (axisAngle - halfAngle - 1.5707963267948966
              + (double) k / segments * (halfAngle * 2.0F - 3.141592653589793));
          current.lineTo((float) (centerX + Math.cos(angle) * radius), (float) (Math.sin(angle) * radius + centerY));
        }
        this.gstate.closePath();
        this.gstate.moveTo((float) (centerX + Math.cos(startAngle) * radius), (float) (Math.sin(startAngle) * radius + centerY));
        for (int k = 0; k < segments; k++) {
          GraphicsState current = this.gstate;
          double nextRadius = nextR;
          double angle = (float) (startAngle + (float) k / segments * (halfAngle * -2.0F + 3.141592653589793));
          current.lineTo((float) (nextX + Math.cos(angle) * nextRadius), (float) (nextY + nextRadius * Math.sin(angle)));
        }
        for (int k = 0; k < segments; k++) {
          GraphicsState current = this.gstate;
          double angle = (float) (axisAngle - halfAngle - 1.5707963267948966
              + (double) k / segments * (halfAngle * 2.0F + 3.141592653589793));
          current.lineTo((float) (centerX + Math.cos(angle) * radius), (float) (Math.sin(angle) * radius + centerY));
        }
        this.gstate.closePath();
      }
      this.output.fill(this.gstate, false);
      this.gstate.path.clear();

      cy = nextY;
      color = endColor;
      step = nextStep;
      cx = nextX;
      r = nextR;
    }

    if (enclosed) {
      if (shading.extendStart && r0 <= r1 || shading.extendEnd && r1 < r0)
      {
        float extendX;
        float extendY;
        float extendT;
        float extendR;
        if (r0 <= r1)
        {
          extendX = x0;
          extendY = y0;
          extendT = t0;
          extendR = r0;
        } else {
          extendX = x1;
          extendY = y1;
          extendR = r1;
          extendT = t1;
        }

        ColorUtil extendColor = shading.getColor(extendT);
        this.gstate.setFillColor(extendColor);
        this.gstate.moveTo(extendX + extendR, extendY);
        for (int k = 1; k < segments; k++) {
          GraphicsState state = this.gstate;
          double radius = extendR;
          double angle = (float) ((float) k / segments * 2.0F * 3.141592653589793);
          state.lineTo((float) (extendX + Math.cos(angle) * radius), (float) (extendY + radius * Math.sin(angle)));
        }
        this.gstate.closePath();
        this.output.fill(this.gstate, false);
        this.gstate.path.clear();
      }
      if (shading.extendStart && radiusOrder > 0 || shading.extendEnd && r1 >= r0) {
        if (radiusOrder <= 0) {
          x0 = x1;
          y0 = y1;
          r0 = r1;
          t0 = t1;
        }
        ColorUtil extendColor = shading.getColor(t0);
        this.gstate.setFillColor(extendColor);
        this.gstate.moveTo(bounds.xMin, bounds.yMin);
        this.gstate.lineTo(bounds.xMin, bounds.yMax);
        this.gstate.lineTo(bounds.xMax, bounds.yMax);
        this.gstate.lineTo(bounds.xMax, bounds.yMin);
        this.gstate.closePath();
        this.gstate.moveTo(x0 + r0, y0);
        for (int k = 1; k < segments; k++) {
          GraphicsState state = this.gstate;
          double radius = r0;
          double angle = (float) ((float) k / segments * 2.0F * 3.141592653589793);
          state.lineTo((float) (x0 + Math.cos(angle) * radius), (float) (y0 + radius * Math.sin(angle)));
        }
        this.gstate.closePath();
        this.output.fill(this.gstate, false);
        this.gstate.path.clear();
      }
    }
  }

  private void paintTriangleMesh(TriangleMeshShading shading)
  {
    for (int i = 0; i < shading.getTriangleCount() && !this.output.isRenderable(); i++) {
      subdivideTriangle(shading.getX(i, 0), shading.getY(i, 0), shading.getColor(i, 0), shading.getX(i, 1), shading.getY(i, 1), shading.getColor(i, 1), shading.getX(i, 2), shading.getY(i, 2), shading.getColor(i, 2), shading.colorSpace.getComponentCount(), 0);
    }
  }

  private void subdivideTriangle(float x0, float y0, ColorUtil color1, float x1, float y1, ColorUtil color2, float x2, float y2, ColorUtil color3, int numComps, int depth)
  {
    while (true)
    {
      int n;
      for (n = 0; n < numComps && Math.abs(color1.values[n] - color2.values[n]) <= meshTolerance && Math.abs(color2.values[n] - color3.values[n]) <= meshTolerance; n++) {
      }
      if (n == numComps || depth == 4) {
        break;
      }

      float m01x = (x0 + x1) * 0.5F;
      float m01y = (y0 + y1) * 0.5F;
      float m12x = (x1 + x2) * 0.5F;
      float m12y = (y1 + y2) * 0.5F;
      float m20x = (x2 + x0) * 0.5F;
      float m20y = (y2 + y0) * 0.5F;

      ColorUtil cab = new ColorUtil();
      ColorUtil cbc = new ColorUtil();
      ColorUtil cca = new ColorUtil();

      for (int k = 0; k < numComps; k++)
      {
        cab.values[k] = (color1.values[k] + color2.values[k]) / 2;
        cbc.values[k] = (color2.values[k] + color3.values[k]) / 2;
        cca.values[k] = (color3.values[k] + color1.values[k]) / 2;
      }

      depth++;
      subdivideTriangle(x0, y0, color1, m01x, m01y, cab, m20x, m20y, cca, numComps, depth);

      subdivideTriangle(m01x, m01y, cab, x1, y1, color2, m12x, m12y, cbc, numComps, depth);

      subdivideTriangle(m01x, m01y, cab, m12x, m12y, cbc, m20x, m20y, cca, numComps, depth);
      // the last sub-triangle is handled by the next loop iteration
      x1 = m12x;
      y1 = m12y;
      x0 = m20x;
      y0 = m20y;
      color1 = cca;
      color2 = cbc;
    }

    this.gstate.setFillColor(color1);
    this.gstate.moveTo(x0, y0);
    this.gstate.lineTo(x1, y1);
    this.gstate.lineTo(x2, y2);
    this.gstate.closePath();
    this.output.fill(this.gstate, false);
    this.gstate.path.clear();
  }

  private void paintPatchMesh(PatchMeshShading shading)
  {
    int depth;
    if (shading.patches.size() >= 256) depth = 4;
    else if (shading.patches.size() >= 64) depth = 3;
    else if (shading.patches.size() >= 16) depth = 2;
    else if (shading.patches.size() >= 4) depth = 1; else depth = 0;
    for (int j = 0; j < shading.patches.size() && !this.output.isRenderable(); ++j) {
      subdividePatch(shading.getPatch(j), shading, depth);
    }
  }

  private void subdividePatch(PatchMeshShading.PatchNode patchNode, PatchMeshShading shading, int depth)
  {
    PatchMeshShading.PatchNode currentNode = patchNode;
    ColorUtil c00;
    while (true)
    {
      float[][] a1 = new float[4][8];
      float[][] b1 = new float[4][8];
      int comps = shading.colorSpace.getComponentCount();

      c00 = shading.getColor(currentNode.colors[0][0]);
      ColorUtil c01 = shading.getColor(currentNode.colors[0][1]);
      ColorUtil c10 = shading.getColor(currentNode.colors[1][0]);
      ColorUtil c11 = shading.getColor(currentNode.colors[1][1]);

      int k = 0;
      for (; k < comps && Math.abs(c00.values[k] - c01.values[k]) <= patchTolerance && Math.abs(c01.values[k] - c11.values[k]) <= patchTolerance && Math.abs(c11.values[k] - c10.values[k]) <= patchTolerance && Math.abs(c10.values[k] - c00.values[k]) <= patchTolerance; k++) {
      }

      if (k == comps || depth == 4) {
        break;
      }

      PatchMeshShading.PatchNode sub1 = new PatchMeshShading.PatchNode();
      PatchMeshShading.PatchNode sub2 = new PatchMeshShading.PatchNode();
      PatchMeshShading.PatchNode sub3 = new PatchMeshShading.PatchNode();
      PatchMeshShading.PatchNode sub4 = new PatchMeshShading.PatchNode();

      // split each row of control points at u = 0.5
      for (int i = 0; i < 4; ++i)
      {
        a1[i][0] = currentNode.x[i][0];
        b1[i][0] = currentNode.y[i][0];

        a1[i][1] = (currentNode.x[i][0] + currentNode.x[i][1]) * 0.5F;
        b1[i][1] = (currentNode.y[i][0] + currentNode.y[i][1]) * 0.5F;

        float tempFA = (currentNode.x[i][1] + currentNode.x[i][2]) * 0.5F;
        float tempFB = (currentNode.y[i][1] + currentNode.y[i][2]) * 0.5F;

        a1[i][6] = (currentNode.x[i][2] + currentNode.x[i][3]) * 0.5F;
        b1[i][6] = (currentNode.y[i][2] + currentNode.y[i][3]) * 0.5F;

        a1[i][2] = (a1[i][1] + tempFA) * 0.5F;
        b1[i][2] = (b1[i][1] + tempFB) * 0.5F;

        a1[i][5] = (tempFA + a1[i][6]) * 0.5F;
        b1[i][5] = (tempFB + b1[i][6]) * 0.5F;

        a1[i][3] = a1[i][4] = (a1[i][2] + a1[i][5]) * 0.5F;
        b1[i][3] = b1[i][4] = (b1[i][2] + b1[i][5]) * 0.5F;

        a1[i][7] = currentNode.x[i][3];
        b1[i][7] = currentNode.y[i][3];
      }

      // split each column at v = 0.5
      for (int i = 0; i < 4; ++i) {
        sub1.x[0][i] = a1[0][i];
        sub1.y[0][i] = b1[0][i];

        sub1.x[1][i] = (a1[0][i] + a1[1][i]) * 0.5F;
        sub1.y[1][i] = (b1[0][i] + b1[1][i]) * 0.5F;

        float tempFA = (a1[1][i] + a1[2][i]) * 0.5F;
        float tempFB = (b1[1][i] + b1[2][i]) * 0.5F;

        sub3.x[2][i] = (a1[2][i] + a1[3][i]) * 0.5F;
        sub3.y[2][i] = (b1[2][i] + b1[3][i]) * 0.5F;

        sub1.x[2][i] = (sub1.x[1][i] + tempFA) * 0.5F;
        sub1.y[2][i] = (sub1.y[1][i] + tempFB) * 0.5F;

        sub3.x[1][i] = (tempFA + sub3.x[2][i]) * 0.5F;
        sub3.y[1][i] = (tempFB + sub3.y[2][i]) * 0.5F;

        sub1.x[3][i] = (sub1.x[2][i] + sub3.x[1][i]) * 0.5F;
        sub1.y[3][i] = (sub1.y[2][i] + sub3.y[1][i]) * 0.5F;
        sub3.x[0][i] = sub1.x[3][i];
        sub3.y[0][i] = sub1.y[3][i];

        sub3.x[3][i] = a1[3][i];
        sub3.y[3][i] = b1[3][i];
      }

      for (int i = 4; i < 8; ++i) {
        sub2.x[0][i - 4] = a1[0][i];
        sub2.y[0][i - 4] = b1[0][i];

        sub2.x[1][i - 4] = (a1[0][i] + a1[1][i]) * 0.5F;
        sub2.y[1][i - 4] = (b1[0][i] + b1[1][i]) * 0.5F;

        float tempFA = (a1[1][i] + a1[2][i]) * 0.5F;
        float tempFB = (b1[1][i] + b1[2][i]) * 0.5F;

        sub4.x[2][i - 4] = (a1[2][i] + a1[3][i]) * 0.5F;
        sub4.y[2][i - 4] = (b1[2][i] + b1[3][i]) * 0.5F;

        sub2.x[2][i - 4] = (sub2.x[1][i - 4] + tempFA) * 0.5F;
        sub2.y[2][i - 4] = (sub2.y[1][i - 4] + tempFB) * 0.5F;

        sub4.x[1][i - 4] = (tempFA + sub4.x[2][i - 4]) * 0.5F;
        sub4.y[1][i - 4] = (tempFB + sub4.y[2][i - 4]) * 0.5F;

        sub2.x[3][i - 4] = (sub2.x[2][i - 4] + sub4.x[1][i - 4]) * 0.5F;
        sub2.y[3][i - 4] = (sub2.y[2][i - 4] + sub4.y[1][i - 4]) * 0.5F;
        sub4.x[0][i - 4] = sub2.x[3][i - 4];
        sub4.y[0][i - 4] = sub2.y[3][i - 4];

        sub4.x[3][i - 4] = a1[3][i];
        sub4.y[3][i - 4] = b1[3][i];
      }

      for (int i = 0; i < comps; ++i) {
        sub1.colors[0][0][i] = currentNode.colors[0][0][i];
        sub1.colors[0][1][i] = (currentNode.colors[0][0][i] + currentNode.colors[0][1][i]) / 2.0;

        sub2.colors[0][0][i] = sub1.colors[0][1][i];
        sub2.colors[0][1][i] = currentNode.colors[0][1][i];
        sub2.colors[1][1][i] = (currentNode.colors[0][1][i] + currentNode.colors[1][1][i]) / 2.0;

        sub4.colors[0][1][i] = sub2.colors[1][1][i];
        sub4.colors[1][1][i] = currentNode.colors[1][1][i];
        sub4.colors[1][0][i] = (currentNode.colors[1][1][i] + currentNode.colors[1][0][i]) / 2.0;

        sub3.colors[1][1][i] = sub4.colors[1][0][i];
        sub3.colors[1][0][i] = currentNode.colors[1][0][i];
        sub3.colors[0][0][i] = (currentNode.colors[1][0][i] + currentNode.colors[0][0][i]) / 2.0;

        sub1.colors[1][0][i] = sub3.colors[0][0][i];
        sub1.colors[1][1][i] = (sub1.colors[1][0][i] + sub2.colors[1][1][i]) / 2.0;

        sub2.colors[1][0][i] = sub1.colors[1][1][i];
        sub4.colors[0][0][i] = sub1.colors[1][1][i];

        sub3.colors[0][1][i] = sub1.colors[1][1][i];
      }

      depth++;
      subdividePatch(sub1, shading, depth);
      subdividePatch(sub3, shading, depth);
      subdividePatch(sub2, shading, depth);
      currentNode = sub4;
    }

    this.gstate.setFillColor(c00);
    this.gstate.moveTo(currentNode.x[0][0], currentNode.y[0][0]);
    this.gstate.curveTo(currentNode.x[0][1], currentNode.y[0][1], currentNode.x[0][2], currentNode.y[0][2], currentNode.x[0][3], currentNode.y[0][3]);

    this.gstate.curveTo(currentNode.x[1][3], currentNode.y[1][3], currentNode.x[2][3], currentNode.y[2][3], currentNode.x[3][3], currentNode.y[3][3]);

    this.gstate.curveTo(currentNode.x[3][2], currentNode.y[3][2], currentNode.x[3][1], currentNode.y[3][1], currentNode.x[3][0], currentNode.y[3][0]);

    this.gstate.curveTo(currentNode.x[2][0], currentNode.y[2][0], currentNode.x[1][0], currentNode.y[1][0], currentNode.x[0][0], currentNode.y[0][0]);

    this.gstate.closePath();
    this.output.fill(this.gstate, false);
    this.gstate.path.clear();
  }

  private void endPath()
  {
    if (this.gstate.path.hasCurrentPoint() && this.clipMode != 0)
    {
      this.gstate.expandBoundsWithText();
      if (this.clipMode == 1)
        this.output.clip(this.gstate);
      else if (this.clipMode == 2) {
        this.output.setFlatness(this.gstate);
      }
    }
    this.clipMode = 0;
    this.gstate.path.clear();
  }

  private void setCharSpacing(PdfNumber[] args)
  {
    this.gstate.charSpacing = args[0].getFloat();
    this.output.updateCharSpacing(this.gstate);
  }

  private void setLeading(PdfNumber[] args)
  {
    this.gstate.leading = args[0].getFloat();
  }

  private void setRenderMode(PdfNumber[] args)
  {
    this.gstate.textRenderMode = args[0].getInt();
    this.output.updateRenderMode(this.gstate);
  }

  private void setRise(PdfNumber[] args)
  {
    this.gstate.textRise = args[0].getFloat();
    this.output.updateRise(this.gstate);
  }

  private void setWordSpacing(PdfNumber[] args)
  {
    this.gstate.wordSpacing = args[0].getFloat();
    this.output.updateWordSpacing(this.gstate);
  }

  private void moveText(PdfNumber[] args)
  {
    float f1 = this.gstate.lineStartX + args[0].getFloat();
    float f2 = this.gstate.lineStartY + args[1].getFloat();
    this.gstate.setLineStart(f1, f2);
  }

  private void moveTextAndSetLeading(PdfNumber[] args)
  {
    float f1 = this.gstate.lineStartX + args[0].getFloat();
    float ty = args[1].getFloat();
    this.gstate.leading = -ty;
    float f2 = ty + this.gstate.lineStartY;
    this.gstate.setLineStart(f1, f2);
  }

  private void nextLine()
  {
    float f1 = this.gstate.lineStartX;
    float f2 = this.gstate.lineStartY - this.gstate.leading;
    this.gstate.setLineStart(f1, f2);
  }

  private void showText(PdfNumber[] args)
  {
    if (this.gstate.font == null) {
      PdfLog.log(getStreamPosition(), "No font in show");
      return;
    }
    if (this.textMoved) {
      this.output.updateTextPosition(this.gstate);
      this.textMoved = false;
    }
    showString(((PDFString) args[0].value).value);
    this.output.finishText();
  }

  private void nextLineShowText(PdfNumber[] args)
  {
    if (this.gstate.font == null) {
      PdfLog.log(getStreamPosition(), "No font in move/show");
      return;
    }
    if (this.textMoved) {
      this.output.updateTextPosition(this.gstate);
      this.textMoved = false;
    }
    float f1 = this.gstate.lineStartX;
    float f2 = this.gstate.lineStartY - this.gstate.leading;
    this.gstate.setLineStart(f1, f2);
    showString(((PDFString) args[0].value).value);
    this.output.finishText();
  }

  private void nextLineShowTextSpaced(PdfNumber[] args)
  {
    if (this.gstate.font == null) {
      PdfLog.log(getStreamPosition(), "No font in move/set/show");
      return;
    }
    if (this.textMoved) {
      this.output.updateTextPosition(this.gstate);
      this.textMoved = false;
    }
    this.gstate.wordSpacing = args[0].getFloat();
    this.gstate.charSpacing = args[1].getFloat();
    float f1 = this.gstate.lineStartX;
    float f2 = this.gstate.lineStartY - this.gstate.leading;
    this.gstate.setLineStart(f1, f2);
    this.output.updateWordSpacing(this.gstate);
    this.output.updateCharSpacing(this.gstate);
    showString(((PDFString) args[2].value).value);
    this.output.finishText();
  }

  private void showTextArray(PdfNumber[] args, int numArgs)
  {
    if (this.gstate.font == null) {
      PdfLog.log(getStreamPosition(), "No font in show/space");
      return;
    }
    if (this.textMoved) {
      this.output.updateTextPosition(this.gstate);
      this.textMoved = false;
    }
    if (this.output.isTransparent())
    {
      showTextArrayPositioned(args);
      return;
    }
    int writingMode = this.gstate.font.getWritingMode();
    float fontSize = Math.abs(this.gstate.fontSize);
    PDFArray textArray = (PDFArray) args[0].value;
    int size = textArray.elements.size();
    for (int k = 0; k < size; k++) {
      Object element = textArray.getResolved(k);
      if (element instanceof Number) {
        float adjustment = ((Number) element).floatValue();
        if (writingMode != 0)
          this.gstate.translateTextPosition(0.0F, -adjustment * fontSize / 1000.0F);
        else
          this.gstate.translateTextPosition(-adjustment * fontSize / 1000.0F, 0.0F);
      }
      else if (element instanceof PDFString) {
        showString(((PDFString) element).value);
      } else {
        PdfLog.log(getStreamPosition(), "Element of show/space array must be number or string");
      }
    }
    this.output.finishText();
  }

  private void showTextArrayPositioned(PdfNumber[] args)
  {
    int[] glyph = new int[8];
    this.output.beginTextRun();
    CidFont font = (CidFont) this.gstate.font;
    float fontSize = Math.abs(this.gstate.fontSize);
    PDFArray textArray = (PDFArray) args[0].value;
    int size = textArray.elements.size();
    Point2 origin = new Point2(this.gstate.currentX, this.gstate.currentY);
    float lastOffset = 0.0F;
    int count = 0;
    float offset = 0.0F;
    for (int k = 0; k < size; k++) {
      Object element = textArray.getElement(k);
      if (element instanceof Number) {
        offset -= ((Number) element).intValue() * fontSize;
      }
      else if (element instanceof PDFString) {
        String text = ((PDFString) element).value;
        int length = text.length();
        ensureGlyphCapacity(count + length + 1);
        for (int n = 0; n < length; n++) {
          int code = text.charAt(n) & 0xFF;
          font.mapCode(code, glyph);
          int width = (int) (font.widths[code] * fontSize);
          this.glyphIds[count] = (char) glyph[0];
          this.charCodes[count] = (char) code;
          this.glyphOffsets[count] = origin.x + this.gstate.scaleByX(offset / 1000.0F);
          offset += (float) width;
          count++;
          lastOffset = offset;
        }
      }
      else {
        PdfLog.log(getStreamPosition(), "Element of show/space array must be number or string");
      }
    }
    this.glyphOffsets[count] = origin.x + this.gstate.scaleByX(lastOffset / 1000.0F);

    this.output.showKerned(this.gstate, this.glyphIds, this.charCodes, this.glyphOffsets, origin.y, count);
    this.gstate.offsetTextPosition(this.gstate.scaleByX(offset / 1000.0F), 0.0F);
    this.output.endTextRun(this.gstate);
  }

  private void ensureGlyphCapacity(int needed)
  {
    if (needed <= this.glyphIds.length && needed <= this.glyphOffsets.length) return;
    int size = Math.max(needed, this.glyphIds.length * 2);
    this.glyphIds = Arrays.copyOf(this.glyphIds, size);
    this.charCodes = Arrays.copyOf(this.charCodes, size);
    this.glyphOffsets = Arrays.copyOf(this.glyphOffsets, size);
  }

  private void showString(String text)
  {
    PdfFont font = this.gstate.font;
    float fontSize = this.gstate.fontSize;
    int writingMode = font.getWritingMode();
    this.output.beginTextRun();
    if (font.getType() == 5) {
      showStringWithFont(text, font);
    } else {
      float rise = this.gstate.textRise;
      int remaining = text.length();
      float currentX = this.gstate.currentX;
      float currentY = this.gstate.currentY;
      float[] matrix = this.gstate.transform;
      int k = 0;
      float advanceX = 0.0F;
      float advanceY = 0.0F;
      for (; remaining > 0; remaining -= this.glyphInfo.length) {
        font.nextGlyph(this.glyphInfo, text, k, remaining);
        if (this.glyphInfo.unicodeCount == 0) {
          this.glyphInfo.unicode[0] = this.glyphInfo.code;
          this.glyphInfo.unicodeCount = 1;
        }
        float wx;
        float wy;
        if (writingMode != 0) {
          wx = this.glyphInfo.advanceX * fontSize / 1000.0F;
          wy = this.glyphInfo.advanceY * fontSize / 1000.0F + this.gstate.charSpacing;
          if (this.glyphInfo.length == 1 && text.charAt(k) == ' ')
            wy += this.gstate.wordSpacing;
        }
        else {
          float width = this.glyphInfo.advanceX * fontSize / 1000.0F + this.gstate.charSpacing;
          if (this.glyphInfo.length == 1 && text.charAt(k) == ' ')
            width += this.gstate.wordSpacing;
          wx = this.gstate.horizScale * width;
          wy = this.glyphInfo.advanceY * fontSize / 1000.0F;
        }

        float f16 = matrix[0] * wx + matrix[2] * wy;
        float f17 = matrix[1] * wx + matrix[3] * wy;
        float eTwo = this.glyphInfo.originX * fontSize / 1000.0F;
        float eThr = this.glyphInfo.originY * fontSize / 1000.0F;
        float fTwo = matrix[0] * eTwo + matrix[2] * eThr;
        float fThr = matrix[1] * eTwo + matrix[3] * eThr;

        float offsetY = advanceY + rise;
        float f9 = matrix[0] * advanceX + matrix[2] * offsetY;
        float f10 = matrix[1] * advanceX + matrix[3] * offsetY;

        this.output.showGlyphSpaced(this.gstate, currentX + f9, currentY + f10, f16, f17, fTwo, fThr, (char) this.glyphInfo.code, (char) this.glyphInfo.unicode[0]);

        advanceX += wx;
        advanceY += wy;
        k += this.glyphInfo.length;
      }
      float f5 = matrix[0] * advanceX + matrix[2] * advanceY;
      float f6 = matrix[1] * advanceX + matrix[3] * advanceY;
      this.gstate.offsetTextPosition(f5, f6);
    }
    this.output.endTextRun(this.gstate);
  }

  private void showStringWithFont(String text, PdfFont font)
  {
    float[] ctmCopy = new float[6];
    float[] glyphMatrix = new float[6];
    float fontSize = this.gstate.fontSize;
    float[] matrix = this.gstate.matrix;
    for (int b = 0; b < 6; b++) {
      ctmCopy[b] = matrix[b];
    }
    matrix = this.gstate.transform;
    glyphMatrix[0] = matrix[0] * ctmCopy[0] + matrix[1] * ctmCopy[2];
    glyphMatrix[1] = matrix[0] * ctmCopy[1] + matrix[1] * ctmCopy[3];
    glyphMatrix[2] = matrix[2] * ctmCopy[0] + matrix[3] * ctmCopy[2];
    glyphMatrix[3] = matrix[2] * ctmCopy[1] + matrix[3] * ctmCopy[3];
    glyphMatrix[0] *= fontSize;
    glyphMatrix[1] *= fontSize;
    glyphMatrix[2] *= fontSize;
    glyphMatrix[3] *= fontSize;
    glyphMatrix[0] *= this.gstate.horizScale;
    glyphMatrix[2] *= this.gstate.horizScale;
    matrix = font.getFontMatrix();
    float g0 = glyphMatrix[0];
    float g1 = glyphMatrix[1];
    glyphMatrix[0] = matrix[0] * g0 + matrix[1] * glyphMatrix[2];
    glyphMatrix[1] = matrix[0] * g1 + matrix[1] * glyphMatrix[3];
    glyphMatrix[2] = matrix[2] * g0 + matrix[3] * glyphMatrix[2];
    glyphMatrix[3] = matrix[2] * g1 + matrix[3] * glyphMatrix[3];

    this.output.beginTextRun();
    float f5 = this.gstate.currentX;
    float f6 = this.gstate.currentY;
    float f9 = this.gstate.lineStartX;
    float f10 = this.gstate.lineStartY;
    int remaining = text.length();
    int k = 0;
    for (; remaining > 0; remaining -= this.glyphInfo.length) {
      font.nextGlyph(this.glyphInfo, text, k, remaining);

      float f3 = this.glyphInfo.advanceX * this.gstate.fontSize / 1000.0F + this.gstate.charSpacing;
      if (this.glyphInfo.length == 1 && text.charAt(k) == ' ')
        f3 += this.gstate.wordSpacing;
      float scaled = f3 * this.gstate.horizScale;
      float f4 = this.glyphInfo.advanceY * this.gstate.fontSize / 1000.0F;

      Point2 advance = this.gstate.transformVector(scaled, f4);

      this.output.showGlyph(this.gstate, f5, f6, advance.x, advance.y, (char) this.glyphInfo.code, (char) this.glyphInfo.unicode[0], glyphMatrix);

      f5 += advance.x;
      f6 += advance.y;
      this.gstate.moveTo(f5, f6);
      this.gstate.setLineStartTransformed(f9, f10);
      k += this.glyphInfo.length;
    }

    this.output.endTextRun(this.gstate);
  }

  private void paintXObject(PdfNumber[] args)
  {
    boolean scaleOnly = GraphicsRenderer.isScaleOnly(this.gstate);
    String name = (String) args[0].value;

    Object xobject = this.resources.getXObject(name);
    if (xobject == null) {
      return;
    }
    if (!(xobject instanceof PdfStream)) {
      PdfLog.log(getStreamPosition(), "XObject '" + name + "' is wrong type");
      return;
    }
    PdfStream stream = (PdfStream) xobject;
    Object subtype = stream.getDict().getResolved("/Subtype");
    if (subtype == "/Image") {
      if (this.output.isEnabled()) {
        if (scaleOnly) this.output.bumpCounter();
        Object ref = this.resources.getXObjectRef(name);
        if (this.gstate.textRenderMode < 4) {
          decodeImage(ref, stream, false, true);
          return;
        }
        // text clipping mode: colour the clipped text with the image colour at its centre
        ImageObject imgobj = decodeImage(ref, stream, false, false);
        if (imgobj != null) {
          ((PdfPageRenderer) this.output).flushPending();
          Vector<RenderObject> objects = ((PdfPageRenderer) this.output).objects;
          PageRect textRect = null;
          Enumeration<RenderObject> enumeration = objects.elements();
          while (enumeration.hasMoreElements()) {
            RenderObject ro = enumeration.nextElement();
            if (ro.hasFlag('\u0002')) {
              if (textRect == null) {
                textRect = new PageRect(ro.bounds);
                continue;
              }
              textRect.union(ro.bounds);
            }
          }
          if (textRect != null && imgobj.image != null && imgobj.image.getBitmap() == null) {
            try {
              EncodedBitmap encodedBitmap = imgobj.image.decode(null, imgobj.bounds.width, imgobj.bounds.height, 8, 8, 0, 0);
              imgobj.image.setEncoded(encodedBitmap);
              int centerX = textRect.x + textRect.width / 2;
              int centerY = textRect.y + textRect.height / 2;
              float relX = ((float) centerX - imgobj.bounds.x) / imgobj.bounds.width;
              float relY = ((float) centerY - imgobj.bounds.y) / imgobj.bounds.height;
              float u = Math.min(Math.max(0.0F, relX), 0.99F);
              float v = Math.min(Math.max(0.0F, relY), 0.99F);
              if (textRect.x < imgobj.bounds.x + imgobj.bounds.width && textRect.x + textRect.width > imgobj.bounds.x && textRect.y < imgobj.bounds.y + imgobj.bounds.height
                  && textRect.y + textRect.height > imgobj.bounds.y) {
                Bitmap bitmap = imgobj.image.getBitmap();
                if (bitmap != null) {
                  int rgb = bitmap.getPixel((int) (bitmap.getWidth() * u), (int) (bitmap.getHeight() * v)) & 0xFFFFFF;
                  Enumeration<RenderObject> enumeration1 = objects.elements();
                  while (enumeration1.hasMoreElements()) {
                    RenderObject ro = enumeration1.nextElement();
                    if (ro.hasFlag('\u0002')) {
                      ro.clearFlag('\u0002');
                      ro.color = rgb;
                    }
                  }
                  return;
                }
              }
              return;
            } catch (Exception ex) {
            }
          }
        }
        return;
      }
    } else {
      if (subtype == "/Form") {
        this.resources.getXObjectRef(name);
        paintFormXObject(stream);
        return;
      }
      if (subtype == "/PS") {
        stream.getDict().getResolved("/Level1");
        return;
      }
      if (subtype instanceof String) {
        String subtypeName = (String) subtype;
        if (subtypeName.startsWith("/")) {
          PdfLog.log(getStreamPosition(), "Unknown XObject subtype '" + subtypeName + "'");
          return;
        }
      }
      PdfLog.log(getStreamPosition(), "XObject subtype is missing or wrong type");
    }
  }

  private ImageObject decodeImage(Object ref, PdfStream stream, boolean inline, boolean draw)
  {
    int[] maskColors = new int[64];
    PdfStream.ImageInfo info = stream.getImageInfo();
    int bitsPerComponent = info.bitsPerComponent;
    PDFDict dict = stream.getDict();

    Object widthObj = dict.getResolved("/Width");
    if (widthObj == null) widthObj = dict.getResolved("/W");
    if (widthObj instanceof Integer) {
      int width = (Integer) widthObj;
      Object heightObj = dict.getResolved("/Height");
      if (heightObj == null) heightObj = dict.getResolved("/H");
      if (heightObj instanceof Integer) {
        int height = (Integer) heightObj;
        Object imageMaskObj = dict.getResolved("/ImageMask");
        if (imageMaskObj == null) imageMaskObj = dict.getResolved("/IM");
        boolean imageMask;
        if (imageMaskObj instanceof Boolean) {
          imageMask = (Boolean) imageMaskObj;
        } else {
          if (imageMaskObj != null) {
            PdfLog.log(getStreamPosition(), "Bad image parameters");
            return null;
          }
          imageMask = false;
        }

        if (bitsPerComponent == 0) {
          Object bpcObj = dict.getResolved("/BitsPerComponent");
          if (bpcObj == null) bpcObj = dict.getResolved("/BPC");
          if (bpcObj instanceof Integer) {
            bitsPerComponent = (Integer) bpcObj;
          } else {
            if (!imageMask) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            bitsPerComponent = 1;
          }
        }
        if (!imageMask)
        {
          Object csObj = dict.get("/ColorSpace");
          if (csObj == null) csObj = dict.get("/CS");
          String csName;
          Object resolvedCs;
          if (!(csObj instanceof String) || !(csName = (String) csObj).startsWith("/") || (resolvedCs = this.resources.getColorSpace(csName)) == null) {
            resolvedCs = csObj;
          }
          CachedPdfStream colorSpace;
          if (resolvedCs instanceof PdfObjectRef) {
            colorSpace = this.resources.resolveColorSpaceRef((PdfObjectRef) resolvedCs);
          } else if (resolvedCs != null) {
            colorSpace = this.resources.resolveColorSpace(resolvedCs);
          } else if (info.colorComponents == 1) {
            colorSpace = new DeviceGrayColorSpace();
          } else if (info.colorComponents == 2) {
            colorSpace = new DeviceRGBColorSpace();
          } else if (info.colorComponents == 3) {
            colorSpace = new DeviceCMYKColorSpace();
          } else {
            colorSpace = null;
          }
          if (colorSpace == null) {
            PdfLog.log(getStreamPosition(), "Bad image parameters");
            return null;
          }

          Object decodeObj = dict.getResolved("/Decode");
          if (decodeObj == null) decodeObj = dict.getResolved("/D");
          DecodeMapper decoder;
          try
          {
            int key = DecodeMapper.cacheKey(bitsPerComponent, decodeObj, colorSpace);
            decoder = this.document.getDecodeMapper(key);
            if (decoder == null) {
              decoder = new DecodeMapper(bitsPerComponent, decodeObj, colorSpace);
              this.document.putDecodeMapper(key, decoder);
            }
          } catch (SyntaxException e) {
            PdfLog.log(getStreamPosition(), e.getMessage());
            return null;
          }

          Object maskEntry = dict.getResolved("/Mask");
          Object softMaskEntry = dict.getResolved("/SMask");
          int maskWidth = 0;
          int maskHeight = 0;
          PdfStream maskStream = null;
          DecodeMapper maskDecoder = null;
          boolean softMask = false;
          boolean stencilMask = false;
          boolean colorKeyMask = false;
          boolean invertMask = false;
          if (softMaskEntry instanceof PdfStream) {
            if (inline) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            maskStream = (PdfStream) softMaskEntry;
            PDFDict maskDict = maskStream.getDict();
            Object value = maskDict.getResolved("/Width");
            if (value == null) value = maskDict.getResolved("/W");
            if (!(value instanceof Integer)) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            maskWidth = (Integer) value;
            value = maskDict.getResolved("/Height");
            if (value == null) value = maskDict.getResolved("/H");
            if (!(value instanceof Integer)) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            maskHeight = (Integer) value;
            value = maskDict.getResolved("/BitsPerComponent");
            if (value == null) value = maskDict.getResolved("/BPC");
            if (!(value instanceof Integer)) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            int maskBits = (Integer) value;
            Object maskCs = maskDict.get("/ColorSpace");
            if (maskCs == null) maskCs = maskDict.get("/CS");
            if (maskCs instanceof String) {
              String maskCsName = (String) maskCs;
              if (maskCsName.startsWith("/")) {
                Object named = this.resources.getColorSpace(maskCsName);
                if (named != null) maskCs = named;
              }
            }
            CachedPdfStream maskColorSpace;
            if (maskCs instanceof PdfObjectRef) {
              maskColorSpace = this.resources.resolveColorSpaceRef((PdfObjectRef) maskCs);
            } else {
              maskColorSpace = this.resources.resolveColorSpace(maskCs);
            }
            if (maskColorSpace == null || maskColorSpace.getType() != 0) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }

            Object maskDecode = maskDict.getResolved("/Decode");
            if (maskDecode == null) maskDecode = maskDict.getResolved("/D");
            try
            {
              int key = DecodeMapper.cacheKey(maskBits, maskDecode, maskColorSpace);
              maskDecoder = this.document.getDecodeMapper(key);
              if (maskDecoder == null) {
                maskDecoder = new DecodeMapper(maskBits, maskDecode, maskColorSpace);
                this.document.putDecodeMapper(key, maskDecoder);
              }
            } catch (SyntaxException e) {
              PdfLog.log(getStreamPosition(), e.getMessage());
              return null;
            }
            softMask = true;
          } else if (maskEntry instanceof PDFArray) {
            PDFArray maskArray = (PDFArray) maskEntry;
            for (int k = 0; k < maskArray.elements.size() && k < 64; k++) {
              Object element = maskArray.getResolved(k);
              if (element instanceof Integer) {
                maskColors[k] = (Integer) element;
              } else {
                maskColors[k] = 0;
              }
            }
            colorKeyMask = true;
          } else if (maskEntry instanceof PdfStream)
          {
            if (inline) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            maskStream = (PdfStream) maskEntry;
            PDFDict maskDict = maskStream.getDict();
            Object value = maskDict.getResolved("/Width");
            if (value == null) value = maskDict.getResolved("/W");
            if (!(value instanceof Integer)) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            maskWidth = (Integer) value;
            value = maskDict.getResolved("/Height");
            if (value == null) value = maskDict.getResolved("/H");
            if (!(value instanceof Integer)) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            maskHeight = (Integer) value;
            value = maskDict.getResolved("/ImageMask");
            if (value == null) value = maskDict.getResolved("/IM");
            if (!(value instanceof Boolean) || !(Boolean) value) {
              PdfLog.log(getStreamPosition(), "Bad image parameters");
              return null;
            }
            Object maskDecode = maskDict.getResolved("/Decode");
            if (maskDecode == null) maskDecode = maskDict.getResolved("/D");
            if (maskDecode instanceof PDFArray) {
              Object first = ((PDFArray) maskDecode).getResolved(0);
              if (first instanceof Integer && ((Integer) first).intValue() == 1) {
                invertMask = true;
              } else {
                invertMask = false;
              }
            }
            else {
              if (maskDecode != null) {
                PdfLog.log(getStreamPosition(), "Bad image parameters");
                return null;
              }
              invertMask = false;
            }

            DeviceGrayColorSpace graySpace = new DeviceGrayColorSpace();
            maskDecoder = null;
            try {
              maskDecoder = new DecodeMapper(1, null, graySpace);
              maskDecoder.decodeMin[0] = 1.0;
              maskDecoder.decodeRange[0] = -1.0;
              maskDecoder.lookup[0][0] = ColorUtil.toComponent(1.0);
              maskDecoder.lookup[0][1] = ColorUtil.toComponent(0.0);
            }
            catch (SyntaxException e)
            {
            }
            stencilMask = true;
          }

          if (!softMask) {
            if (!stencilMask) {
              return this.output.drawImageData(this.gstate, ref, stream, width, height, decoder, this.gstate.state == 0 && colorKeyMask ? maskColors : null, inline, draw);
            }
            if (width == maskWidth && height == maskHeight) {
              return this.output.drawImageWithAlpha(this.gstate, ref, stream, width, height, decoder, maskStream, maskWidth, maskHeight, invertMask, draw);
            }
          }
          return this.output.drawImageWithSmask(this.output.maskMode, this.gstate, ref, stream, width, height, decoder, maskStream, maskWidth, maskHeight, maskDecoder, draw);
        }
        if (bitsPerComponent == 1) {
          Object decodeObj = dict.getResolved("/Decode");
          if (decodeObj == null) decodeObj = dict.getResolved("/D");
          boolean invert;
          if (decodeObj instanceof PDFArray) {
            Object first = ((PDFArray) decodeObj).getResolved(0);
            if (first instanceof Integer && ((Integer) first).intValue() == 1)
              invert = true;
            else
              invert = false;
            return this.output.drawInlineImage(this.gstate, ref, stream, width, height, invert, inline, draw);
          }
          if (decodeObj == null) {
            invert = false;
            return this.output.drawInlineImage(this.gstate, ref, stream, width, height, invert, inline, draw);
          }
        }
      }
    }
    PdfLog.log(getStreamPosition(), "Bad image parameters");
    return null;
  }

  private void paintFormXObject(PdfStream form)
  {
    float[] matrix = new float[6];
    float[] bbox = new float[4];
    if (this.formDepth > 20) {
      return;
    }

    PDFDict dict = form.getDict();
    Object formType = dict.getResolved("/FormType");
    if (formType != null && (!(formType instanceof Number) || ((Number) formType).floatValue() != 1.0)
        && (!(formType instanceof Integer) || ((Integer) formType).intValue() != 1))
    {
      PdfLog.log(getStreamPosition(), "Unknown form type");
      return;
    }

    Object bboxObj = dict.getResolved("/BBox");
    if (!(bboxObj instanceof PDFArray) || ((PDFArray) bboxObj).elements.size() != 4) {
      PdfLog.log(getStreamPosition(), "Bad form bounding box");
      return;
    }
    PDFArray bboxArray = (PDFArray) bboxObj;
    for (int i = 0; i < 4; i++) {
      Object value = bboxArray.getResolved(i);
      if (!(value instanceof Number)) {
        PdfLog.log(getStreamPosition(), "Bad form bounding box");
        return;
      }
      bbox[i] = ((Number) value).floatValue();
    }

    Object matrixObj = dict.getResolved("/Matrix");
    PDFArray matrixArray;
    if (matrixObj instanceof PDFArray && (matrixArray = (PDFArray) matrixObj).elements.size() == 6)
    {
      for (int j = 0; j < 6; j++) {
        Object value = matrixArray.getResolved(j);
        if (!(value instanceof Number)) {
          PdfLog.log(getStreamPosition(), "Bad form bounding box");
          return;
        }
        matrix[j] = ((Number) value).floatValue();
      }
    } else {
      matrix[0] = 1.0F;
      matrix[1] = 0.0F;
      matrix[2] = 0.0F;
      matrix[3] = 1.0F;
      matrix[4] = 0.0F;
      matrix[5] = 0.0F;
    }
    Object resourcesObj = dict.getResolved("/Resources");
    PDFDict formResources = resourcesObj instanceof PDFDict ? (PDFDict) resourcesObj : null;

    CachedPdfStream groupColorSpace = null;
    boolean transparencyGroup;
    boolean isolated;
    boolean knockout;
    Object groupObj = dict.getResolved("/Group");
    PDFDict groupDict;
    if (groupObj instanceof PDFDict && (groupDict = (PDFDict) groupObj).getResolved("/S") == "/Transparency")
    {
      Object groupCs = groupDict.getResolved("/CS");
      if (groupCs != null) groupColorSpace = CachedPdfStream.create(groupCs);
      Object isolatedObj = groupDict.getResolved("/I");
      if (isolatedObj instanceof Boolean) {
        isolated = (Boolean) isolatedObj;
      } else {
        isolated = false;
      }
      Object knockoutObj = groupDict.getResolved("/K");
      if (knockoutObj instanceof Boolean) {
        knockout = (Boolean) knockoutObj;
      } else {
        knockout = false;
      }
      transparencyGroup = true;
    } else {
      groupColorSpace = null;
      transparencyGroup = false;
      isolated = false;
      knockout = false;
    }
    ++this.formDepth;
    PdfPageRenderer renderer = (PdfPageRenderer) this.output;
    renderer.addObject(new PlaceholderObject(new PageRect(-100000, -100000, 200000, 200000), true, this.formDepth));

    paintForm(form, formResources, matrix, bbox, transparencyGroup, false, groupColorSpace, isolated, knockout, false, null, null);

    renderer = (PdfPageRenderer) this.output;
    renderer.addObject(new PlaceholderObject(new PageRect(-100000, -100000, 200000, 200000), false, this.formDepth));

    --this.formDepth;
  }

  final void paintForm(PdfStream form, PDFDict formResources, float[] matrix, float[] bbox, boolean transparencyGroup, boolean softMask, CachedPdfStream colorSpace, boolean isolated, boolean knockout, boolean alpha, PDFFunction smTransf, ColorUtil background)
  {
    float[] savedPageMatrix = new float[6];
    setResources(formResources);
    saveGraphicsState();
    this.gstate.path.clear();
    ((PdfPageRenderer) this.output).flushPending();

    StreamParser oldContentParser = this.contentParser;

    this.gstate.concatMatrix(matrix[0], matrix[1], matrix[2], matrix[3], matrix[4], matrix[5]);

    this.output.updateCtm(this.gstate);
    this.gstate.moveTo(bbox[0], bbox[1]);
    this.gstate.lineTo(bbox[2], bbox[1]);
    this.gstate.lineTo(bbox[2], bbox[3]);
    this.gstate.lineTo(bbox[0], bbox[3]);
    this.gstate.closePath();
    this.gstate.expandBoundsWithText();

    this.output.clip(this.gstate);
    this.gstate.path.clear();

    if (softMask || transparencyGroup) {
      if (this.gstate.state != 0) {
        this.gstate.state = 0;
      }
      if (this.gstate.fillAlpha != 1.0) {
        this.gstate.fillAlpha = 1.0;
      }
      if (this.gstate.strokeAlpha != 1.0) {
        this.gstate.strokeAlpha = 1.0;
      }
      this.output.endGroup();
      this.output.showText(colorSpace, isolated, knockout, softMask);
    }

    for (int i = 0; i < 6; i++) {
      savedPageMatrix[i] = this.pageMatrix[i];
      this.pageMatrix[i] = this.gstate.matrix[i];
    }

    processPage(form, false);

    if (softMask || transparencyGroup) this.output.beginGroup();
    for (int i = 0; i < 6; i++) this.pageMatrix[i] = savedPageMatrix[i];
    this.contentParser = oldContentParser;
    restoreGraphicsState();
    popResources();
    if (softMask) {
      this.output.beginForm(alpha, smTransf, background);
      return;
    }
    if (transparencyGroup)
      this.output.endTransparencyGroup(this.gstate);
  }

  private PdfStream readInlineImage()
  {
    PDFDict imageDict = new PDFDict(this.document);
    PdfNumber token = new PdfNumber();

    while (true)
    {
      this.contentParser.nextObject(token);
      if (token.type == 5 && token.value == "ID" || token.type == 12) {
        break;
      }
      if (token.type != 4) {
        PdfLog.log(getStreamPosition(), "Inline image dictionary key must be a name object");
        continue;
      }
      String key = (String) token.value;
      this.contentParser.nextObject(token);
      if (token.type == 12 || token.type == 13) {
        break;
      }
      imageDict.putToken(key, token);
    }

    if (token.type == 12) {
      PdfLog.log(getStreamPosition(), "End of file in inline image");
      return null;
    }

    ByteArrayOutputStream data = new ByteArrayOutputStream(1024);
    TokenLexer lexer = this.contentParser.lexer;

    // copy bytes up to the "EI" operator, keeping one byte of look-behind
    int current = lexer.read();
    int next = lexer.read();
    int previous = 0;
    int count = 0;
    for (; next != -1; next = lexer.read()) {
      if (current == 69 && next == 73 && TokenLexer.isWhitespace(lexer.peek())) {
        if (TokenLexer.isWhitespace(previous))
        {
          break;
        }
        current = lexer.read();
        int following = lexer.peek();
        if (TokenLexer.isWhitespace(following) && following != 0 || following == 81) {
          break;
        }
        data.write(69);
        count++;
        previous = next;
      } else {
        previous = current;
        current = next;
      }
      data.write((byte) previous);
      count++;
    }

    byte[] bytes = data.toByteArray();
    return new ByteArrayStream(bytes, 0, --count, imageDict).attachDict(imageDict);
  }

  private void popResources()
  {
    this.resources = this.resources.parent;
  }

  private void setHorizontalScale(PdfNumber[] args)
  {
    this.gstate.setHorizScale(args[0].getFloat());
    this.output.updateHorizScale(this.gstate);
    this.textMoved = true;
  }

  private void setTextMatrix(PdfNumber[] args)
  {
    this.gstate.setTextMatrix(args[0].getFloat(), args[1].getFloat(), args[2].getFloat(), args[3].getFloat(), args[4].getFloat(), args[5].getFloat());

    this.gstate.setLineStart(0.0F, 0.0F);
    this.output.updateTextMatrix(this.gstate);
    this.textMoved = true;
  }

  private void setResources(PDFDict resourceDict)
  {
    this.resources = new ResourceScope(this.document, resourceDict, this.resources, this.output, 0, 0);
  }

  private void paintFormWithGroup(Object formObj, boolean alpha, CachedPdfStream colorSpace, boolean isolated, boolean knockout, PDFFunction transfer, ColorUtil backdrop)
  {
    float[] matrix = new float[6];
    float[] bbox = new float[4];
    if (this.formDepth > 20) {
      return;
    }
    PdfStream form = (PdfStream) formObj;
    PDFDict dict = form.getDict();
    Object formType = dict.getResolved("/FormType");
    if (formType != null && (!(formType instanceof Integer) || ((Integer) formType).intValue() != 1)) {
      PdfLog.log(getStreamPosition(), "Unknown form type");
    }
    Object bboxObj = dict.getResolved("/BBox");
    if (!(bboxObj instanceof PDFArray)) {
      PdfLog.log(getStreamPosition(), "Bad form bounding box");
      return;
    }
    for (int i = 0; i < 4; i++) {
      Object value = ((PDFArray) bboxObj).getResolved(i);
      if (value instanceof Number) {
        bbox[i] = ((Number) value).floatValue();
      }
    }
    Object matrixObj = dict.getResolved("/Matrix");
    if (matrixObj instanceof PDFArray) {
      for (int i = 0; i < 6; i++) {
        Object value = ((PDFArray) matrixObj).getResolved(i);
        if (value instanceof Number) {
          matrix[i] = ((Number) value).floatValue();
        }
      }
    } else {
      matrix[0] = 1.0F;
      matrix[1] = 0.0F;
      matrix[2] = 0.0F;
      matrix[3] = 1.0F;
      matrix[4] = 0.0F;
      matrix[5] = 0.0F;
    }
    Object resourcesObj = dict.getResolved("/Resources");
    PDFDict formResources = resourcesObj instanceof PDFDict ? (PDFDict) resourcesObj : null;
    ++this.formDepth;
    paintForm(form, formResources, matrix, bbox, true, true, colorSpace, isolated, knockout, alpha, transfer, backdrop);
    --this.formDepth;
  }

  private void concatMatrix(PdfNumber[] args)
  {
    float f1 = args[0].getFloat();
    float f2 = args[1].getFloat();
    float f3 = args[2].getFloat();
    float f4 = args[3].getFloat();
    float f5 = args[4].getFloat();
    float f6 = args[5].getFloat();

    this.gstate.concatMatrix(f1, f2, f3, f4, f5, f6);

    this.output.updateCtm(this.gstate);
    this.textMoved = true;
  }

  private void beginText()
  {
    this.gstate.setTextMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
    this.gstate.setLineStart(0.0F, 0.0F);
    this.output.updateTextMatrix(this.gstate);
    this.textMoved = true;
  }

  private void paintInlineImage()
  {
    PdfStream imageStream = readInlineImage();
    if (imageStream != null) {
      if (GraphicsRenderer.isScaleOnly(this.gstate)) {
        this.output.bumpCounter();
      }
      decodeImage(null, imageStream, true, true);
      imageStream.finish();
    }
  }

  private void moveTo(PdfNumber[] args)
  {
    this.gstate.moveTo(args[0].floatValue, args[1].floatValue);
  }

  private void reportInlineImageDataOp()
  {
    PdfLog.log(getStreamPosition(), "Internal: got 'ID' operator");
  }

  private void reportEndInlineImageOp()
  {
    PdfLog.log(getStreamPosition(), "Internal: got 'EI' operator");
  }

  private void beginCompatSection()
  {
    ++this.compatDepth;
  }

  private void endCompatSection()
  {
    if (this.compatDepth > 0)
      --this.compatDepth;
  }

  private void appendRectangle(PdfNumber[] args)
  {
    float f1 = args[0].getFloat();
    float f2 = args[1].getFloat();
    float f3 = args[2].getFloat();
    float f4 = args[3].getFloat();

    this.gstate.moveTo(f1, f2);
    float right = f3 + f1;
    this.gstate.lineTo(right, f2);
    float top = f2 + f4;
    this.gstate.lineTo(right, top);
    this.gstate.lineTo(f1, top);
    this.gstate.closePath();
  }

  private void setFont(PdfNumber[] args)
  {
    PdfFont font = this.resources.getFont((String) args[0].value);
    if (font == null) return;

    this.gstate.setFont(font, args[1].getFloat());
    this.textMoved = true;
  }

  final void saveGraphicsState()
  {
    this.output.pushState();
    this.gstate = this.gstate.createChild();
  }

  final void restoreGraphicsState()
  {
    this.gstate = this.gstate.resolveParent();
    this.output.popState();
  }
}
