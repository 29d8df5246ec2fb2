package com.brinevik.RecipeEngine.Ingredient;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.StorageCloneable;
import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.IngredientParsingException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.GrammaticalNumber.GrammaticalNumber;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.RecipeEngine.Measure.MeasureConverter;
import com.brinevik.RecipeEngine.Measure.NoConversionException;
import com.brinevik.RecipeEngine.Measure.NumberPrintType;
import com.brinevik.Test.Testable;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
   An amount of a particular ingredient.
 **/
public class IngredientAmount
	implements 
		StorageCloneable, Testable, Comparable, Serializable 
{
	/**
	 * Quantity expressed in units of M; 0.0 means no number is printed by toString.
	 */
	private double d;
	private transient Measure M;
	private transient Ingredient I;

	/**
	 * Set only by cloneForStorage and read only by cloneForUse.
	 */
	private Integer Mindex;
	private Integer Iindex;
	
	/**
	 * Free text placed around the measure and ingredient names when printing; callers may pass
	 * null, which append skips.
	 */
	private String measureAdjective;
	private String ingredientAdjective;
	private String endAdjective;
	
	private static final long serialVersionUID = -1581313827895692090L;

	/**
	 * Wrap the measure and ingredient names in toHTMLString only.
	 */
	private String measurePrefix = "<b><font color=038321>";
	private String measureSuffix = "</font></b>";
	private String ingredientPrefix = "<b><font color=FF8080>";
	private String ingredientSuffix = "</font></b>";
	
	public IngredientAmount() { 
		d = 0.0; 
		M = new Measure();
		I = new Ingredient();
		measureAdjective = "";
		ingredientAdjective = "";
		endAdjective = "";
	}
	
	public IngredientAmount(double d, Measure M, Ingredient I, String measureAdjective,
							String ingredientAdjective, String endAdjective) {
		this.d = d;
		this.M = M;
		this.I = I;
		
		this.measureAdjective = measureAdjective;
		this.ingredientAdjective = ingredientAdjective;
		this.endAdjective = endAdjective;
	}
	
	public IngredientAmount(String d, Measure M, Ingredient I, String measureAdjective,
							String ingredientAdjective, String endAdjective) {
		// The quantity text is converted by NumberPrintType.stringToNumber before delegating.
		this(NumberPrintType.stringToNumber(d), M, I, measureAdjective, ingredientAdjective, endAdjective);
	}
	
	public IngredientAmount(double d, Measure M, Ingredient I) {
		this(d, M, I, "", "", "");
	}
	
	public IngredientAmount(String d, Measure M, Ingredient I) {
		this(d, M, I, "", "", "");
	}
	
	public IngredientAmount(String ingredientAmountString)
	throws IngredientParsingException, UnrecoverableException
	{
		IngredientAmountParser parser = new IngredientAmountParser();
		parser.parse(ingredientAmountString);
		// Either lookup yields null when the parsed name is not known, which is what marks the
		// parse as failed below.
		M = Measure.retrieveByName(parser.getMeasure());
		I = Ingredient.retrieveByName(parser.getIngredient());
		d = NumberPrintType.stringToNumber(parser.getNumber());
		
		measureAdjective = parser.getMeasureAdjective();
		ingredientAdjective = parser.getIngredientAdjective();
		endAdjective = parser.getEndAdjective();
		
		boolean failed = false;
		if(null==M || null==I) {
			failed = true;
		} //...otherwise, ok
		
		if(false==failed) {
			// A zero quantity with a real measure becomes 1.0, so a line naming a measure without
			// a number reads as one of it; with the unit measure the quantity stays 0.0 and
			// toString prints no number.
			if(0.0==d && false==M.isUnitMeasure()) { //no quantity given for a real measure means one of it
				d = 1.0;
			}
		}
		
		// The message key is picked from whether the number text was empty and whether the measure
		// was found; the four branches cover every combination, so error is always set. When M is
		// null the key names the missing measure even if the ingredient was also missing.
		if(true==failed) {
			LargoExceptionMessage error = null;
			String number = parser.getNumber();
			if(0==number.length() && null==M) { 
				error = new LargoExceptionMessage("IngredientAmountNoQuantityNoMeasure",
												  ingredientAmountString);
			}
			else if(0==number.length() && null!=M) {
				Object[] params = {ingredientAmountString, parser.getMeasure()};
				error = new LargoExceptionMessage("IngredientAmountNoQuantityNoIngredient",
												  params);
			}
			else if(0!=number.length() && null==M) {
				Object[] params = {ingredientAmountString, number};
				error = new LargoExceptionMessage("IngredientAmountNoMeasure",
												  params);
			}
			else if(0!=number.length() && null!=M) {
				Object[] params = {ingredientAmountString, number, parser.getMeasure()};
				error = new LargoExceptionMessage("IngredientAmountNoIngredient",
												  params);
			}
			throw new IngredientParsingException(error);
		}
	}

	public double getQuantity() { return d; }
	public Measure getMeasure() { return M; }
	public Ingredient getIngredient() { return I; }
	public String getMeasureAdjective() { return measureAdjective; }
	public String getIngredientAdjective() { return ingredientAdjective; }
	public String getEndAdjective() { return endAdjective; }
	
	public void convert(Measure newM)
	throws NoConversionException, UnrecoverableException
	{
		// The converter is built from the current M before M is replaced; if conversion throws,
		// neither d nor M changes.
		d = new MeasureConverter(M, newM).convert(d, M);
		M = newM;
	}
	
	/**
	 * Requires equal ingredients and returns a new amount in I1's measure; I2 is copied before
	 * conversion, so neither argument changes. The result uses the three-argument constructor and
	 * so carries no adjectives. For example, if 8.5 mg converts to 0.0085 g, adding it to 4.7 g
	 * gives 4.7085 g.
	 */
	public static IngredientAmount add(IngredientAmount I1, IngredientAmount I2)
	throws IngredientsDoNotMatchException, NoConversionException, UnrecoverableException 
	{
		if( !(I1.I.equals(I2.I)) ) { 
			Object[] params = {I1.I, I2.I};
			LargoExceptionMessage error = new LargoExceptionMessage("IngredientAmountDoNotMatch",
																	params);
			throw new IngredientsDoNotMatchException(error); 
		}
		IngredientAmount newI2 = new IngredientAmount(I2.d, I2.M, I2.I);
		newI2.convert(I1.M);
		newI2.d += I1.d;
		return newI2;
	}
	
	public void multiply(double value) { d *= value; }
	/**
	 * Works in place under double arithmetic, so dividing by zero yields infinity or NaN rather
	 * than throwing.
	 */
	public void divide(double value) { d /= value; }

	/**
	 * For the unit measure the measure word is left out and the ingredient name is inflected by
	 * the quantity; otherwise the measure word is inflected and the ingredient is always printed
	 * in its plural form.
	 */
	public String toString() { 
		String out = "";
		if(0.0!=d) { 
			out = append(out, M.getPrintType().makeString(d, 3));
		} 
		if(true==M.isUnitMeasure()) {
			out = append(out, measureAdjective);
			out = append(out, ingredientAdjective);
			out = append(out, I.toString(new GrammaticalNumber(d)));
		}
		else {
			out = append(out, measureAdjective);
			out = append(out, M.toString(new GrammaticalNumber(d)));
			out = append(out, ingredientAdjective);
			out = append(out, I.getPluralName());
		}
		out = append(out, endAdjective);
		return out;
	}
	
	/**
	 * Null additions are skipped, and an empty side is concatenated without a space. A leading
	 * comma is joined as ", ", so appending ",sifted" to "2 cups flour" gives "2 cups flour,
	 * sifted".
	 */
	private String append(String base, String add) {
		if(null == add) {
			return base;
		}
		if(0==add.length() || 0==base.length()) {
			return base + add;
		}
		else if(true == add.startsWith(",")) {
			return base + ", " + add.substring(1);
		}
		else {
			return base + " " + add; 
		}
	}

	/**
	 * Unlike toString, the number is printed only when it is positive, so a negative quantity
	 * shows no number. Because out starts as "<html>", append puts a space after the opening tag
	 * and before the closing tag.
	 */
	public String toHTMLString() {
		String out = "<html>";
		
		if(0.0 < d) {
			out = append(out, M.getPrintType().makeString(d, 3));
		}
		if(true==M.isUnitMeasure()) {
			out = append(out, measureAdjective);
			out = append(out, ingredientAdjective);
			out = append(out, ingredientPrefix+I.toString(new GrammaticalNumber(d))+ingredientSuffix);
		}
		else {
			out = append(out, measureAdjective);
			out = append(out, measurePrefix+M.toString(new GrammaticalNumber(d))+measureSuffix);
			out = append(out, ingredientAdjective);
			out = append(out, ingredientPrefix+I.getPluralName()+ingredientSuffix);
		}
		out = append(out, endAdjective);
		
		out = append(out, "</html>");
		return out;
	}

	/**
	 * Orders by ingredient alone, so 4.7 g onion and 8.5 mg onion compare as equal. A null
	 * argument fails the instanceof test and then throws NullPointerException from getClass.
	 */
	public int compareTo(Object o) {
		if(o instanceof IngredientAmount) {
			IngredientAmount IA = (IngredientAmount)o;
			return I.compareTo(IA.I);
		}
		
		LargoExceptionMessage error = new LargoExceptionMessage("IngredientAmountClassCast",
																o.getClass().getName());
		throw new ClassCastException(error.toString());
	}
	
	/**
	 * Strips all adjective baggage.
	 */
	public void stripAdjectives() {
		measureAdjective = "";
		ingredientAdjective = "";
		endAdjective = "";
	}
	
	public StorageCloneable cloneForStorage()
	throws CodeException
	{
		IngredientAmount clone;
		clone = new IngredientAmount(d, M, I, measureAdjective, ingredientAdjective, endAdjective);
		clone.Mindex = M.getIndex();
		clone.Iindex = I.getIndex();
		return clone;
	}
	
	public StorageCloneable cloneForUse()
	throws CodeException 
	{
		IngredientAmount clone;
		clone = new IngredientAmount();
		clone.d = d;
		// Uses only the stored indexes, never this.M or this.I, so it is meant for copies produced
		// by cloneForStorage.
		clone.M = (Measure) ClassIndexer.getClassIndexer(Measure.class).retrieve(Mindex);
		clone.I = (Ingredient) ClassIndexer.getClassIndexer(Ingredient.class).retrieve(Iindex);
		clone.measureAdjective = measureAdjective;
		clone.ingredientAdjective = ingredientAdjective;
		clone.endAdjective = endAdjective;
		return clone;
	}

	public String runTest(String command) {
		// Splits the command on commas into exactly seven tokens, padding missing ones with empty
		// strings; tokens[0] selects the operation, and any exception is returned as its text.
		String[] tokens = new String[7];
		String result = ""; 

		StringTokenizer tokenizer = new StringTokenizer(command, ",");
		for(int i = 0; i < tokens.length; i++) {
			if(tokenizer.hasMoreTokens()) {
				tokens[i] = tokenizer.nextToken();
			}
			else {
				tokens[i] = "";
			}
		}
		try {
			if(tokens[0].equalsIgnoreCase("constructor")) {
				//	constructor,4.7,g,onion,yellow
				double d = new Double(tokens[1]).doubleValue();
				Measure M = Measure.retrieveByName(tokens[2]);
				Ingredient I = Ingredient.retrieveByName(tokens[3]);
				IngredientAmount out = new IngredientAmount(d, M, I);
				result = out.toString();
			}
			if(tokens[0].equalsIgnoreCase("stringconstructor")) {
				//	stringconstructor,d (yellow onion)
				try {
					// Commas cannot appear inside a token because they split the command, so '@'
					// is written in their place and restored here.
					tokens[1] = tokens[1].replace('@', ',');
					IngredientAmount out = new IngredientAmount(tokens[1]);
					result = out.toString();
				} 
				catch(IngredientParsingException E) {
					result = "failed to parse";
				}
			}
			if(tokens[0].equalsIgnoreCase("convert")) {
				//	convert,4.7,g,onion,mg
				double d = new Double(tokens[1]).doubleValue();
				Measure M = Measure.retrieveByName(tokens[2]);
				Ingredient I = Ingredient.retrieveByName(tokens[3]);
				IngredientAmount IA = new IngredientAmount(d, M, I);
				Measure newM = Measure.retrieveByName(tokens[4]);
				IA.convert(newM);
				result = IA.toString();
			}
			if(tokens[0].equalsIgnoreCase("add")) {
				//	add,4.7,g,onion,8.5,mg,onion
				double a1 = new Double(tokens[1]).doubleValue();
				Measure m1 = Measure.retrieveByName(tokens[2]);
				Ingredient i1 = Ingredient.retrieveByName(tokens[3]);
				IngredientAmount I1 = new IngredientAmount(a1, m1, i1);
				double a2 = new Double(tokens[4]).doubleValue();
				Measure m2 = Measure.retrieveByName(tokens[5]);
				Ingredient i2 = Ingredient.retrieveByName(tokens[6]);
				IngredientAmount I2 = new IngredientAmount(a2, m2, i2);
				IngredientAmount IA = add(I1, I2);

				result = IA.toString();
			}
			if(tokens[0].equalsIgnoreCase("multiply") || tokens[0].equalsIgnoreCase("divide")) {
				//	multiply,4.7,g,onion,3.2
				double a1 = new Double(tokens[1]).doubleValue();
				Measure m1 = Measure.retrieveByName(tokens[2]);
				Ingredient i1 = Ingredient.retrieveByName(tokens[3]);
				IngredientAmount I1 = new IngredientAmount(a1, m1, i1);
				double a2 = new Double(tokens[4]).doubleValue();
				if(tokens[0].equalsIgnoreCase("multiply")) { I1.multiply(a2); }
				else { I1.divide(a2); }
				result = I1.toString();
			}
			if(tokens[0].equalsIgnoreCase("compare")) {
				//	compare,4.7,g,onion,8.5,mg,onion
				double a1 = new Double(tokens[1]).doubleValue();
				Measure m1 = Measure.retrieveByName(tokens[2]);
				Ingredient i1 = Ingredient.retrieveByName(tokens[3]);
				IngredientAmount I1 = new IngredientAmount(a1, m1, i1);

				double a2 = new Double(tokens[4]).doubleValue();
				Measure m2 = Measure.retrieveByName(tokens[5]);
				Ingredient i2 = Ingredient.retrieveByName(tokens[6]);
				IngredientAmount I2 = new IngredientAmount(a2, m2, i2);

				// Only the sign of the comparison is reported, so a result based purely on
				// ingredient names decides the label.
				int compare = I1.compareTo(I2);
				if(0==compare) { result = "equal"; }
				if(compare > 0) { result = "greater than"; }
				if(compare < 0) { result = "less than"; }
			}
			return result;
		} 
		catch(Exception E) { 
			return E.toString();
		}
	}
	
}
