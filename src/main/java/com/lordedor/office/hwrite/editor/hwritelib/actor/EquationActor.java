/*
 * Turns a selection on an equation toolbar control into one native call that inserts a math preset
 * into the document open in the HWrite activity. Each nested actor's run(IControl) casts the
 * control to a Button or List, takes the document id from the HWrite view context, and calls
 * WriteInterface from NativeInterface.getInstance(). Symbol actors use the selected list index
 * directly as an index into a WriteConstants.MathSymbolValue array and call
 * insertMathPresetSymbol. Equation actors turn the index into an integer preset id through a
 * private getValues switch and call insertMathPresetEquation. The class keeps no fields, so the
 * only state involved is the list's selection and the native document behind docId.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.utils.WriteAsyncTaskUtils;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;

/**
 * Holds no fields or methods of its own and serves only as the enclosing type for the actors.
 * Every nested actor is a non-static inner class, so it can only be created through an
 * EquationActor instance, for example outer.new AccentListActor().
 */
public class EquationActor {

	/**
	 * 빈방정식
	 */
	public class EmptyEquationActor implements IActor {

		/**
		 * Inserts one fixed preset equation and then refreshes the toolbox. It does not look at
		 * any selection, so every call inserts the same preset.
		 */
		@Override
		public boolean run(IControl control) {
			// Assumes the framework hands this actor a Button. Any other control type makes the
			// cast throw ClassCastException before anything is inserted.
			Button b = (Button) control;
			// The button's view context must be the HWrite activity, because both the document id
			// and changeToolBox come from it.
			HWrite H_Write = (HWrite) b.getViewContext();
			// Ties the insert to whichever document the activity currently has open, read fresh on
			// each run rather than cached.
			int docId = H_Write.getDocId();
			// The shared native instance is cast to WriteInterface to reach the write-specific
			// math calls.
			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			// Preset id 16 is passed as is, with no table lookup, unlike the list actors below,
			// which derive their id from a selection.
			wi.insertMathPresetEquation(docId, 16);
			// Runs only after the insert call has returned, so the toolbox is switched with the
			// new equation already in the document. The symbol and equation list actors below make
			// no such call.
			H_Write.changeToolBox();
			// Returns false whatever the native call did, so the return value carries no success
			// or failure signal from the insert.
			return false;
		}

		/**
		 * Live preview is not supported, and the method reports false without touching
		 * previewData.
		 */
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		/**
		 * The Context and Command entry point does nothing here, so this insert can only be
		 * triggered through run(IControl).
		 */
		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}

	}

	// 스타일 - 기하-논리 기호
	public class GeometrySymbolListActor implements IActor {

		/**
		 * Inserts one symbol from the geometry and logic table. The list's selected index is the
		 * position in that table, with no translation step in between.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			// The index is read when run is called, so it reflects the list state at that moment.
			int index = list.getSelectedIndex();
			// A negative index means nothing is selected in the list, and the actor returns false
			// without calling native code.
			if (index < 0) {
				return false;
			}

			// The index has to be smaller than the GEOMETRY_SYMBOL array length, or Java throws
			// ArrayIndexOutOfBoundsException. The list must therefore show exactly as many items
			// as the array has, in the same order.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.GEOMETRY_SYMBOL[index]);
			return false;
		}

		/**
		 * Preview is a no-op for every symbol actor in this file.
		 */
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		/**
		 * The Command-based overload is a no-op, so this actor only acts through the IControl
		 * path.
		 */
		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 필기체 두줄
	public class DoubleStrike_ScriptSymbolListActor implements IActor {

		/**
		 * Inserts a double-struck or script symbol picked from the list, using the same
		 * index-as-array-position scheme as the geometry actor.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			// An empty selection returns early, so the native call only ever receives a
			// non-negative index.
			if (index < 0) {
				return false;
			}
			// DOUBLE_STRIKE_SCRIPT_SYMBOL[index] picks the symbol value. List order and array
			// order must match, or a different symbol than the one shown gets inserted.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.DOUBLE_STRIKE_SCRIPT_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 독일 필기체
	public class German_ScriptSymbolListActor implements IActor {

		/**
		 * Inserts a German script letter, indexing GERMAN_SCRIPT_SYMBOL by the list selection.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// The list item count must not exceed the array length, because index 0 maps to
			// element 0, index 1 to element 1, and so on with no fallback.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.GERMAN_SCRIPT_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 필기체
	public class ScriptSymbolListActor implements IActor {

		/**
		 * Inserts a script letter from SCRIPT_SYMBOL, chosen by the selected list position.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// Unlike the equation actors, there is no default value here. An index past the end of
			// the array throws instead of falling back to a first entry.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.SCRIPT_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 부정-관계
	public class NagatedRelationsSymbolListActor implements IActor {

		/**
		 * Inserts a negated-relation symbol, using the selected position in the list as the index
		 * into NAGATED_RELATIONS_SYMBOL.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// The array constant is spelled as declared in WriteConstants, so a rename there must
			// be matched here.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.NAGATED_RELATIONS_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 화살
	public class ArrowSymbolListActor implements IActor {

		/**
		 * Inserts an arrow symbol picked from the arrow list by direct array indexing.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// ARROW_SYMBOL[index] is evaluated only after the negative check, so the array is
			// never read with index -1.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.ARROW_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 보다-연산자 기호
	public class SeniorityRelationalOperatorSymbolListActor implements IActor {

		/**
		 * Inserts a relational operator symbol from SENIORITY_RELATIONAL_OPERATOR_SIMBOL, chosen
		 * by the list selection.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// The constant name ends in SIMBOL as declared, which differs from the SYMBOL spelling
			// used by most other tables in this file.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.SENIORITY_RELATIONAL_OPERATOR_SIMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 더하기-빼기 기호
	public class SeniorityBinaryOperatorSymbolListActor implements IActor {

		/**
		 * Inserts a binary operator symbol from SENIORITY_BINARY_OPERATOR_SIMBOL at the selected
		 * list position.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// The selected index maps one to one onto the array, so reordering the array also
			// reorders what each list item inserts.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.SENIORITY_BINARY_OPERATOR_SIMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 기본-무한 기호
	public class BasicInfiniteOperatorSymbolListActor implements IActor {

		/**
		 * Inserts an operator symbol from BASIC_INFINITE_OPERATOR_SIMBOL, indexed by the list
		 * selection.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// Only the symbol value is passed along with docId. The toolbox is not refreshed after
			// symbol inserts.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.BASIC_INFINITE_OPERATOR_SIMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일- 일반-관계 기호
	public class CommonRelationalOperatorSymbolListActor implements IActor {

		/**
		 * Inserts a relational operator symbol from the COMMON_RELATIONAL_OPERATOR_SIMBOL table at
		 * the selected position.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// The table and the list must stay the same length and in the same order for each item
			// to insert what it shows.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.COMMON_RELATIONAL_OPERATOR_SIMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 스타일 - 일반-이항 연산자 기호
	public class CommonBinaryOperatorSymbolListActor implements IActor {

		/**
		 * Inserts a binary operator symbol from COMMON_BINARY_OPERATOR_SYMBOL, indexed by the
		 * selection.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// An index inside the list but beyond this array would throw
			// ArrayIndexOutOfBoundsException, so the two sizes must agree.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.COMMON_BINARY_OPERATOR_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 문자기호-글자모양 기호
	public class LetterLikeSymbolListActor implements IActor {

		/**
		 * Inserts a letter-like symbol from LETTER_LIKE_SYMBOL at the selected position.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// The value passed is whatever LETTER_LIKE_SYMBOL holds at the index. This actor does
			// not check or convert it.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.LETTER_LIKE_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 문자기호-그리스 대문자
	public class GreekUpperLettersSymbolListActor implements IActor {

		/**
		 * Inserts an upper-case Greek letter from GREEK_UPPER_SYMBOL by list position.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// Position 0 in the list inserts element 0 of the array, and so on upward.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.GREEK_UPPER_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 문자기호-그리스 소문자
	public class GreekLowerLettersSymbolListActor implements IActor {

		/**
		 * Inserts a lower-case Greek letter from GREEK_LOWER_SYMBOL by list position.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// This array is separate from the upper-case one, so the two lists can differ in
			// length.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.GREEK_LOWER_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 문자기호-기본 수식기호
	public class BasicMathSymbolListActor implements IActor {

		/**
		 * Inserts a basic math symbol from BASIC_MATH_SYMBOL by list position. It is the last of
		 * the symbol actors; the actors below insert whole preset equations instead.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// Same direct indexing as the other symbol actors, with no fallback for out-of-range
			// positions.
			write.insertMathPresetSymbol(docId, WriteConstants.MathSymbolValue.BASIC_MATH_SYMBOL[index]);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 행렬 - 희소 행렬
	public class SparseMatricesListActor implements IActor {

		/**
		 * From here on, actors insert a whole preset equation. The list index is turned into a
		 * preset id by getValues rather than read from an array, so an out-of-range index gets a
		 * default id instead of an exception.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			// getValues is called only after the negative check, so it never sees -1.
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index 1 gives 3093. Any other index, including 0 and anything above 1, keeps the
		 * starting value 3092.
		 */
		private int getValues(int index) {
			int values = 3092;

			switch (index) {
			case 1:
				values = 3093;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 행렬 -괄호가 있는 행렬
	public class MatricesWidthBracketsListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Maps index n in 0..3 to 3088 + n, so index 2 gives 3090. Any other index falls back to
		 * 3088, the same id as index 0.
		 */
		private int getValues(int index) {
			int values = 3088;

			switch (index) {
			case 1:
				values = 3089;
				break;
			case 2:
				values = 3090;
				break;
			case 3:
				values = 3091;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 행렬 - 단위 행렬
	public class IdentityMatricesListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Maps index n in 0..3 to 3084 + n, so index 3 gives 3087. Any index past 3 also gives
		 * 3084.
		 */
		private int getValues(int index) {
			int values = 3084;

			switch (index) {
			case 1:
				values = 3085;
				break;
			case 2:
				values = 3086;
				break;
			case 3:
				values = 3087;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 행렬 - 점
	public class DotsListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Maps index n in 0..3 to 3080 + n, so index 1 gives 3081. Unlisted indices default to
		 * 3080.
		 */
		private int getValues(int index) {
			int values = 3080;

			switch (index) {
			case 1:
				values = 3081;
				break;
			case 2:
				values = 3082;
				break;
			case 3:
				values = 3083;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 행렬 - 빈 행렬
	public class EmptyMatricesListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Covers eight entries: index n in 0..7 gives 3072 + n, so index 5 gives 3077. Index 8 or
		 * higher falls back to 3072.
		 */
		private int getValues(int index) {
			int values = 3072;

			switch (index) {
			case 1:
				values = 3073;
				break;
			case 2:
				values = 3074;
				break;
			case 3:
				values = 3075;
				break;
			case 4:
				values = 3076;
				break;
			case 5:
				values = 3077;
				break;
			case 6:
				values = 3078;
				break;
			case 7:
				values = 3079;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 연산자구조 일반 연산자구조
	public class CommonOperatorStructuresListActor implements IActor {

		/**
		 * Inserts one of two preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index 1 gives 2836. Every other non-negative index gives 2835.
		 */
		private int getValues(int index) {
			int values = 2835;

			switch (index) {
			case 1:
				values = 2836;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 연산자구조 기본 연산자구조
	public class OperatorStructuresListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..11 gives 2823 + n, so index 10 gives 2833. The range ends at 2834, one
		 * below the 2835 that starts the next actor's table above.
		 */
		private int getValues(int index) {
			int values = 2823;

			switch (index) {
			case 1:
				values = 2824;
				break;
			case 2:
				values = 2825;
				break;
			case 3:
				values = 2826;
				break;
			case 4:
				values = 2827;
				break;
			case 5:
				values = 2828;
				break;
			case 6:
				values = 2829;
				break;
			case 7:
				values = 2830;
				break;
			case 8:
				values = 2831;
				break;
			case 9:
				values = 2832;
				break;
			case 10:
				values = 2833;
				break;
			case 11:
				values = 2834;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 연산자구조 기본 연산자
	public class BasicOperatorsListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..6 gives 2816 + n, so index 4 gives 2820. Anything else falls back to 2816.
		 */
		private int getValues(int index) {
			int values = 2816;

			switch (index) {
			case 1:
				values = 2817;
				break;
			case 2:
				values = 2818;
				break;
			case 3:
				values = 2819;
				break;
			case 4:
				values = 2820;
				break;
			case 5:
				values = 2821;
				break;
			case 6:
				values = 2822;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 제한과 로그
	public class LimitAndLogList_2Actor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index 1 gives 2567. Any other index gives 2566.
		 */
		private int getValues(int index) {
			int values = 2566;

			switch (index) {
			case 1:
				values = 2567;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 제한과 로그
	public class LimitAndLogList_1Actor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below. Its ids are not in list
		 * order.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Indices 0, 1 and 2 give 2560, 2561 and 2562 in order. Index 3 jumps to 2565, and indices
		 * 4 and 5 give 2563 and 2564. Any other index falls back to 2560.
		 */
		private int getValues(int index) {
			int values = 2560;

			switch (index) {
			case 1:
				values = 2561;
				break;
			case 2:
				values = 2562;
				break;
			// This case breaks the sequence on purpose: the fourth list item maps to the last id,
			// so reordering these cases changes which equation each item inserts.
			case 3:
				values = 2565;
				break;
			case 4:
				values = 2563;
				break;
			case 5:
				values = 2564;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 악센트 도형
	public class CommonAccentObjectListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..2 gives 2328 + n, so index 2 gives 2330. Larger indices give 2328.
		 */
		private int getValues(int index) {
			int values = 2328;

			switch (index) {
			case 1:
				values = 2329;
				break;
			case 2:
				values = 2330;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 악센트 위 아래 막대
	public class OverAndUnderbarsListActor implements IActor {

		/**
		 * Inserts one of two preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index 1 gives 2327. Every other index gives 2326.
		 */
		private int getValues(int index) {
			int values = 2326;

			switch (index) {
			case 1:
				values = 2327;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 악센트 경계로 처리된 수식
	public class BoxedFormulasListActor implements IActor {

		/**
		 * Inserts one of two preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index 1 gives 2325. Every other index gives 2324.
		 */
		private int getValues(int index) {
			int values = 2324;

			switch (index) {
			case 1:
				values = 2325;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 악센트-공통
	public class AccentListActor implements IActor {

		/**
		 * Inserts one of twenty preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..19 gives 2304 + n, so index 7 gives 2311 and index 19 gives 2323. An index
		 * of 20 or more falls back to 2304.
		 */
		private int getValues(int index) {
			int values = 2304;

			switch (index) {
			case 1:
				values = 2305;
				break;
			case 2:
				values = 2306;
				break;
			case 3:
				values = 2307;
				break;
			case 4:
				values = 2308;
				break;
			case 5:
				values = 2309;
				break;
			case 6:
				values = 2310;
				break;
			case 7:
				values = 2311;
				break;
			case 8:
				values = 2312;
				break;
			case 9:
				values = 2313;
				break;
			case 10:
				values = 2314;
				break;
			case 11:
				values = 2315;
				break;
			case 12:
				values = 2316;
				break;
			case 13:
				values = 2317;
				break;
			case 14:
				values = 2318;
				break;
			case 15:
				values = 2319;
				break;
			case 16:
				values = 2320;
				break;
			case 17:
				values = 2321;
				break;
			case 18:
				values = 2322;
				break;
			case 19:
				values = 2323;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 함수 일반함수
	public class CommonFuncList_2Actor implements IActor {

		/**
		 * Inserts a single fixed preset equation, although the list selection must still be
		 * non-negative for anything to happen.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Ignores index and always returns 2074, so every item in this list inserts the same
		 * preset.
		 */
		private int getValues(int index) {
			int values = 2074;

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 함수 일반함수
	public class CommonFuncList_1Actor implements IActor {

		/**
		 * Inserts one of two preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index 1 gives 2073. Any other index gives 2072. Together with the previous actor this
		 * covers 2072 to 2074.
		 */
		private int getValues(int index) {
			int values = 2072;

			switch (index) {
			case 1:
				values = 2073;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 함수 역쌍곡선함수
	public class InverseHyperbolicFuncListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..5 gives 2066 + n, so index 4 gives 2070. Other indices fall back to 2066.
		 */
		private int getValues(int index) {
			int values = 2066;

			switch (index) {
			case 1:
				values = 2067;
				break;
			case 2:
				values = 2068;
				break;
			case 3:
				values = 2069;
				break;
			case 4:
				values = 2070;
				break;
			case 5:
				values = 2071;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 함수 쌍곡선함수
	public class HyperbolicFuncListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..5 gives 2060 + n, so index 2 gives 2062. Other indices give 2060.
		 */
		private int getValues(int index) {
			int values = 2060;

			switch (index) {
			case 1:
				values = 2061;
				break;
			case 2:
				values = 2062;
				break;
			case 3:
				values = 2063;
				break;
			case 4:
				values = 2064;
				break;
			case 5:
				values = 2065;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 함수 역함수
	public class InverseFuncListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..5 gives 2054 + n, so index 5 gives 2059. Other indices give 2054.
		 */
		private int getValues(int index) {
			int values = 2054;

			switch (index) {
			case 1:
				values = 2055;
				break;
			case 2:
				values = 2056;
				break;
			case 3:
				values = 2057;
				break;
			case 4:
				values = 2058;
				break;
			case 5:
				values = 2059;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 함수 삼각함수
	public class TrigFuncListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..5 gives 2048 + n, so index 3 gives 2051. Other indices give 2048.
		 */
		private int getValues(int index) {
			int values = 2048;

			switch (index) {
			case 1:
				values = 2049;
				break;
			case 2:
				values = 2050;
				break;
			case 3:
				values = 2051;
				break;
			case 4:
				values = 2052;
				break;
			case 5:
				values = 2053;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 괄호 일반 괄호배열
	public class CommonBracketsListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..2 gives 1830 + n. Index 3 or more falls back to 1830.
		 */
		private int getValues(int index) {
			int values = 1830;

			switch (index) {
			case 1:
				values = 1831;
				break;
			case 2:
				values = 1832;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 괄호 케이스족
	public class CasesAndStacksListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..3 gives 1826 + n, so index 3 gives 1829. Anything else gives 1826.
		 */
		private int getValues(int index) {
			int values = 1826;

			switch (index) {
			case 1:
				values = 1827;
				break;
			case 2:
				values = 1828;
				break;
			case 3:
				values = 1829;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 괄호 단일 괄호
	public class SingleBracketListActor implements IActor {

		/**
		 * Inserts one of eighteen preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..17 gives 1808 + n, so index 12 gives 1820. Index 18 or more falls back to
		 * 1808.
		 */
		private int getValues(int index) {
			int values = 1808;

			switch (index) {
			case 1:
				values = 1809;
				break;
			case 2:
				values = 1810;
				break;
			case 3:
				values = 1811;
				break;
			case 4:
				values = 1812;
				break;
			case 5:
				values = 1813;
				break;
			case 6:
				values = 1814;
				break;
			case 7:
				values = 1815;
				break;
			case 8:
				values = 1816;
				break;
			case 9:
				values = 1817;
				break;
			case 10:
				values = 1818;
				break;
			case 11:
				values = 1819;
				break;
			case 12:
				values = 1820;
				break;
			case 13:
				values = 1821;
				break;
			case 14:
				values = 1822;
				break;
			case 15:
				values = 1823;
				break;
			case 16:
				values = 1824;
				break;
			case 17:
				values = 1825;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 괄호 구분자만 있는 괄호
	public class BracketsWithSeparatorsListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..3 gives 1804 + n, so index 1 gives 1805. Anything else gives 1804.
		 */
		private int getValues(int index) {
			int values = 1804;

			switch (index) {
			case 1:
				values = 1805;
				break;
			case 2:
				values = 1806;
				break;
			case 3:
				values = 1807;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 괄호 괄호
	public class BracketListActor implements IActor {

		/**
		 * Inserts one of twelve preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..11 gives 1792 + n, so index 9 gives 1801. Larger indices give 1792.
		 */
		private int getValues(int index) {
			int values = 1792;

			switch (index) {
			case 1:
				values = 1793;
				break;
			case 2:
				values = 1794;
				break;
			case 3:
				values = 1795;
				break;
			case 4:
				values = 1796;
				break;
			case 5:
				values = 1797;
				break;
			case 6:
				values = 1798;
				break;
			case 7:
				values = 1799;
				break;
			case 8:
				values = 1800;
				break;
			case 9:
				values = 1801;
				break;
			case 10:
				values = 1802;
				break;
			case 11:
				values = 1803;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 큰 연산자 일반 연산자
	public class CommonLargeOperatorsListActor implements IActor {

		/**
		 * Inserts one of the preset equations chosen by getValues below. The ids are not in list
		 * order.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Indices 0, 1 and 2 count down: 1573, 1572, 1571. Index 3 gives 1575 and index 4 gives
		 * 1574. Any other index falls back to 1573.
		 */
		private int getValues(int index) {
			int values = 1573;

			// The switch order fixes which list position inserts which id, so changing the cases
			// reorders the inserted equations without any change to the list itself.
			switch (index) {
			case 1:
				values = 1572;
				break;
			case 2:
				values = 1571;
				break;
			case 3:
				values = 1575;
				break;
			case 4:
				values = 1574;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 큰 연산자 기타 큰 연산자
	public class OtherLargeOperatorsListActor implements IActor {

		/**
		 * Inserts one of ten preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..9 gives 1561 + n, so index 6 gives 1567. Larger indices give 1561.
		 */
		private int getValues(int index) {
			int values = 1561;

			switch (index) {
			case 1:
				values = 1562;
				break;
			case 2:
				values = 1563;
				break;
			case 3:
				values = 1564;
				break;
			case 4:
				values = 1565;
				break;
			case 5:
				values = 1566;
				break;
			case 6:
				values = 1567;
				break;
			case 7:
				values = 1568;
				break;
			case 8:
				values = 1569;
				break;
			case 9:
				values = 1570;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 큰 연산자 합집합 과 교집합
	public class UnionsAndIntersectionsListActor implements IActor {

		/**
		 * Inserts one of ten preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..9 gives 1551 + n, so index 4 gives 1555. Larger indices give 1551.
		 */
		private int getValues(int index) {
			int values = 1551;

			switch (index) {
			case 1:
				values = 1552;
				break;
			case 2:
				values = 1553;
				break;
			case 3:
				values = 1554;
				break;
			case 4:
				values = 1555;
				break;
			case 5:
				values = 1556;
				break;
			case 6:
				values = 1557;
				break;
			case 7:
				values = 1558;
				break;
			case 8:
				values = 1559;
				break;
			case 9:
				values = 1560;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 큰 연산자 곱집합
	public class ProductsAndCo_ProductsListActor implements IActor {

		/**
		 * Inserts one of ten preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..9 gives 1541 + n, so index 8 gives 1549. Larger indices give 1541.
		 */
		private int getValues(int index) {
			int values = 1541;

			switch (index) {
			case 1:
				values = 1542;
				break;
			case 2:
				values = 1543;
				break;
			case 3:
				values = 1544;
				break;
			case 4:
				values = 1545;
				break;
			case 5:
				values = 1546;
				break;
			case 6:
				values = 1547;
				break;
			case 7:
				values = 1548;
				break;
			case 8:
				values = 1549;
				break;
			case 9:
				values = 1550;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 큰 연산자 총합
	public class SummationListActor implements IActor {

		/**
		 * Inserts one of five preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..4 gives 1536 + n, so index 4 gives 1540. Larger indices give 1536.
		 */
		private int getValues(int index) {
			int values = 1536;

			switch (index) {
			case 1:
				values = 1537;
				break;
			case 2:
				values = 1538;
				break;
			case 3:
				values = 1539;
				break;
			case 4:
				values = 1540;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 적분 미분
	public class DifferentialListActor implements IActor {

		/**
		 * Inserts one of three preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..2 gives 1298 + n. Larger indices give 1298.
		 */
		private int getValues(int index) {
			int values = 1298;

			switch (index) {
			case 1:
				values = 1299;
				break;
			case 2:
				values = 1300;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 적분 등고선 적분
	public class ContourIntegralListActor implements IActor {

		/**
		 * Inserts one of nine preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..8 gives 1289 + n, so index 8 gives 1297. Larger indices give 1289.
		 */
		private int getValues(int index) {
			int values = 1289;

			switch (index) {
			case 1:
				values = 1290;
				break;
			case 2:
				values = 1291;
				break;
			case 3:
				values = 1292;
				break;
			case 4:
				values = 1293;
				break;
			case 5:
				values = 1294;
				break;
			case 6:
				values = 1295;
				break;
			case 7:
				values = 1296;
				break;
			case 8:
				values = 1297;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 적분 적분
	public class IntegralListActor implements IActor {

		/**
		 * Inserts one of nine preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..8 gives 1280 + n, so index 8 gives 1288, one below the first id of the
		 * previous actor.
		 */
		private int getValues(int index) {
			int values = 1280;

			switch (index) {
			case 1:
				values = 1281;
				break;
			case 2:
				values = 1282;
				break;
			case 3:
				values = 1283;
				break;
			case 4:
				values = 1284;
				break;
			case 5:
				values = 1285;
				break;
			case 6:
				values = 1286;
				break;
			case 7:
				values = 1287;
				break;
			case 8:
				values = 1288;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 근호 근호
	public class RadicalList_2Actor implements IActor {

		/**
		 * Inserts one of two preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index 1 gives 1029. Every other index gives 1028.
		 */
		private int getValues(int index) {
			int values = 1028;

			switch (index) {
			case 1:
				values = 1029;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 근호 근호
	public class RadicalList_1Actor implements IActor {

		/**
		 * Inserts one of four preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..3 gives 1024 + n, so index 2 gives 1026. Larger indices give 1024.
		 */
		private int getValues(int index) {
			int values = 1024;

			switch (index) {
			case 1:
				values = 1025;
				break;
			case 2:
				values = 1026;
				break;
			case 3:
				values = 1027;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 아래 첨자 일반아래첨자
	public class CommonSubAndSuperscriptsListActor implements IActor {

		/**
		 * Inserts one of four preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..3 gives 772 + n, so index 3 gives 775. Larger indices give 772.
		 */
		private int getValues(int index) {
			int values = 772;

			switch (index) {
			case 1:
				values = 773;
				break;
			case 2:
				values = 774;
				break;
			case 3:
				values = 775;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 아래 첨자 아래첨자
	public class SubAndSuperscriptsListActor implements IActor {

		/**
		 * Inserts one of four preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..3 gives 768 + n, so index 1 gives 769. Larger indices give 768.
		 */
		private int getValues(int index) {
			int values = 768;

			switch (index) {
			case 1:
				values = 769;
				break;
			case 2:
				values = 770;
				break;
			case 3:
				values = 771;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 분수 일반분수
	public class CommonFractionListActor implements IActor {

		/**
		 * Inserts one of five preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..4 gives 516 + n, so index 4 gives 520. Larger indices give 516.
		 */
		private int getValues(int index) {
			int values = 516;

			switch (index) {
			case 1:
				values = 517;
				break;
			case 2:
				values = 518;
				break;
			case 3:
				values = 519;
				break;
			case 4:
				values = 520;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 분수-분수
	public class FractionListActor implements IActor {

		/**
		 * Inserts one of four preset equations chosen by getValues below.
		 */
		@Override
		public boolean run(IControl control) {
			List list = (List) control;
			final HWrite H_Write = (HWrite) list.getViewContext();
			int docId = H_Write.getDocId();
			WriteInterface write = (WriteInterface) NativeInterface.getInstance();
			int index = list.getSelectedIndex();
			if (index < 0) {
				return false;
			}
			write.insertMathPresetEquation(docId, getValues(index));
			return false;
		}

		/**
		 * Index n in 0..3 gives 512 + n, so index 3 gives 515. Larger indices give 512.
		 */
		private int getValues(int index) {
			int values = 512;

			switch (index) {
			case 1:
				values = 513;
				break;
			case 2:
				values = 514;
				break;
			case 3:
				values = 515;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}

	// 수식 프리셋
	public class EquationPresetListActor implements IActor {

		/**
		 * The only actor here that hands its work to WriteAsyncTaskUtils.runWithProgress instead
		 * of calling native code directly. It passes one Runnable for the insert and one that
		 * refreshes the toolbox.
		 */
		@Override
		public boolean run(final IControl control) {
			// Declared final, like activity below, because the anonymous Runnables capture them,
			// and Java requires captured locals to be final or effectively final.
			final List list = (List) control;
			final HWrite activity = (HWrite) list.getViewContext();
			// The second argument is null, and the two Runnables are the insert task followed by
			// the toolbox refresh. When and on which thread each runs is decided inside
			// runWithProgress.
			WriteAsyncTaskUtils.runWithProgress(activity, null, new Runnable() {
				@Override
				public void run() {
					WriteInterface write = (WriteInterface) NativeInterface.getInstance();
					// The selection is read inside the Runnable, when the task runs, not when
					// run(IControl) was called.
					int index = list.getSelectedIndex();
					// With no selection, this Runnable returns without inserting. The toolbox
					// Runnable is still handed to runWithProgress in every case.
					if (index < 0) {
						return;
					}
					// getValues is an instance method of this actor, and the anonymous class
					// reaches it through the enclosing instance.
					int values = getValues(index);

					write.insertMathPresetEquation(activity.getDocId(), values);
				}
			}, new Runnable() {
				// The follow-up task only refreshes the toolbox and does not depend on whether an
				// equation was inserted.
				@Override
				public void run() {
					activity.changeToolBox();
				}
			});
			// Returns false as soon as the task is handed off, without waiting for the insert to
			// finish.
			return false;
		}

		/**
		 * Index n in 0..8 gives 256 + n, so index 6 gives 262 and index 8 gives 264. Any larger
		 * index falls back to 256, the same id as index 0.
		 */
		private int getValues(int index) {
			int values = 256;

			switch (index) {
			case 1:
				values = 257;
				break;
			case 2:
				values = 258;
				break;
			case 3:
				values = 259;
				break;
			case 4:
				values = 260;
				break;
			case 5:
				values = 261;
				break;
			case 6:
				values = 262;
				break;
			case 7:
				values = 263;
				break;
			case 8:
				values = 264;
				break;
			}

			return values;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

		@Override
		public boolean run(Context ctx, Command command) {
			return false;
		}
	}
}
