package com.brinevik.RecipeEngine.Ingredient;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Measure.Measure;

import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * IngredientAmount has all this lovely complicated parsing stuff.
 * Break it out into its own class and have IngredientAmount contain it.
 */
public class IngredientAmountParser 
{
	/**
	 * The input is read from its last word backwards, moving through end adjectives, ingredient,
	 * ingredient adjectives, measure, measure adjectives and quantity. Each ElementParser takes
	 * the top word or hands the stack on by setting parser.
	 */
	private ElementParser quantityParser = new QuantityParser();
	private ElementParser measureAdjectiveParser = new MeasureAdjectiveParser();
	private ElementParser measureParser = new MeasureParser();
	private ElementParser ingredientAdjectiveParser = new IngredientAdjectiveParser();
	private ElementParser ingredientParser = new IngredientParser();
	private ElementParser endAdjectiveParser = new EndAdjectiveParser(); 
	/**
	 * Parsing starts at the end of the phrase.
	 */
	private ElementParser parser = endAdjectiveParser;

	public IngredientAmountParser() { }
	
	public void parse(String input) 
	throws UnrecoverableException
	{
		Stack toParse = transformInput(input);
		while(false == toParse.isEmpty()) {
			parser.parse(toParse);
		}
		// With no measure word, the unit measure's name is fed to measureParser, so such input is
		// read as the unit measure.
		if(0==getMeasure().length()) {
			Stack unitToParse = new Stack();
			unitToParse.push(Measure.getUnitMeasure().getSingularName());
			measureParser.parse(unitToParse);
		}
	}
	
	public String getNumber() { return quantityParser.getValue(); }
	public String getMeasureAdjective() { return measureAdjectiveParser.getValue(); }
	public String getMeasure() { return measureParser.getValue(); }
	public String getIngredientAdjective() { return ingredientAdjectiveParser.getValue(); }
	public String getIngredient() { return ingredientParser.getValue(); }
	public String getEndAdjective() { return endAdjectiveParser.getValue(); }

	/**
	 * Greedy .* means only the last separator between a word character and a letter gets a space,
	 * e.g. "cheese,soft" becomes "cheese, soft". The slash rule needs letters on both sides, so
	 * "salt/pepper" becomes "salt or pepper" while "1/2" stays as it is.
	 */
	private static Pattern fixSeparatorPattern = Pattern.compile("(.*\\w)(,|;|:)([a-zA-Z].*)");
	private static Pattern fixSlashPattern = Pattern.compile("(.*[a-zA-Z])/([a-zA-Z].*)");
	
	private Stack transformInput(String in) {
		//this transforms words with commas (e.g. cheese,soft), etc. into just words... 
		//...for easier parsing
		Matcher commaMatcher = fixSeparatorPattern.matcher(in);
		if(true == commaMatcher.matches()) {
			in = commaMatcher.group(1) + commaMatcher.group(2) + " " + commaMatcher.group(3);
		}
		
		Matcher slashMatcher = fixSlashPattern.matcher(in);
		if(true == slashMatcher.matches()) {
			in = slashMatcher.group(1) + " or " + slashMatcher.group(2);
		}

		StringTokenizer tokenizer = new StringTokenizer(in, " ");
		Stack stack = new Stack();
		while(tokenizer.hasMoreTokens()) {
			stack.push(tokenizer.nextToken());
		}
		return stack;
	}
	
	private abstract class ElementParser 
	{
		protected String value = "";
		
		/**
		 * Consumes what this ElementParser can.
		 * 
		 * @param in
		 */
		public abstract void parse(Stack in) throws UnrecoverableException;
		
		public String getValue() { return value; }
		
		protected String stripToken(String token) {
			// This removes one trailing period, comma, semicolon, colon or asterisk, plus one
			// asterisk before it. "onion," gives "onion" and "salt**" gives "salt".
			token = token.replaceAll("(\\*)?(\\.|,|;|:|\\*)$", "");
			return token;
		}
	}
	
	private class QuantityParser extends ElementParser 
	{
		public void parse(Stack in) throws UnrecoverableException {
			//end of stack
			if(true == in.empty()) {
				return;
			}
			
			String top = (String) in.pop();
			String token = stripToken(top);
			// Once the quantity is reached, every earlier word left is prepended to it.
			value = appendToken(token, value);
		}
	}

	private class EndAdjectiveParser extends ElementParser
	{
		public void parse(Stack in)
		throws UnrecoverableException
		{
			//end of stack
			if(true == in.empty()) {
				return;
			}
			
			String peek = (String) in.peek();
			String token = stripToken(peek);
			//check if we have something in the ingredient dictionary
			String searchTerm = Pattern.quote(token.toUpperCase());
			
			// Pattern.quote keeps regex characters in the word literal. The pattern matches an
			// ingredient name that is, or ends with, this word.
			if( true == Ingredient.find("((^"+searchTerm+")|(\\s"+searchTerm+"))$") ) 
			{
				//need to put the comma back in
				if(true == peek.endsWith(",")) {
					// The raw word ended with a comma, so the end adjective gets a leading comma,
					// which IngredientAmount.append prints as ", ".
					value = "," + value;
				}
				parser = ingredientParser;
				parser.parse(in);
			}
			else { //if not, 
				//we don't have an ingredient!
				//we just have random end adjectives

				in.pop(); //...so our token is not the ingredient
				// The raw word is kept here, punctuation included.
				value = appendToken(peek, value); //and it is part of the end adjective
			}
		}
	}
	
	private class IngredientParser extends ElementParser 
	{
		public void parse(Stack in)
			throws UnrecoverableException
		{
			//end of stack
			if(true == in.empty()) {
				return;
			}
			
			//check for number
			String peek = (String) in.peek();
			if(true == isNumber(peek)) {
				//number!
				parser = quantityParser;
				parser.parse(in);
				return;
			}
			
			String token = stripToken(peek);
			// The ingredient name grows leftwards while the phrase still ends some ingredient
			// name, which allows multi-word names.
			String searchToken = appendToken(token, value);

			String searchTerm = Pattern.quote(searchToken.toUpperCase()); 
			if( true == Ingredient.find("((^"+searchTerm+")|(\\s"+searchTerm+"))$") ) 
			{
				//if so, ok, we have an ingredient!
				in.pop();
				value = searchToken;
			}
			else {
				// The phrase stopped matching. If what was collected is a whole ingredient name,
				// the words before it become ingredient adjectives.
				Ingredient existingIngredient = Ingredient.retrieveByName(value);
				//else, check if we already have the ingredient in this component?
				if(null != existingIngredient) {
					//ok, we already have an ingredient!!!
					parser = ingredientAdjectiveParser;
					parser.parse(in);
				}
				else {
					//push the string we're constructing back onto the stack
					StringTokenizer retokenizer = new StringTokenizer(value, " ");
					// Otherwise the collected words are not an ingredient. They go back on the
					// stack, the rightmost becomes an end adjective, and the search restarts from
					// the word before it.
					while(retokenizer.hasMoreTokens()) {
						in.push(retokenizer.nextToken());
					}
					//pop off the last one
					String last = (String) in.pop();
					//push that on our end adjectives
					value = "";
					parser = endAdjectiveParser;
					parser.value = appendToken(last, parser.value);
					parser.parse(in);
				}
			}
		}
	}
	
	private class IngredientAdjectiveParser extends ElementParser 
	{
		public void parse(Stack in) 
		throws UnrecoverableException 
		{
			//end of stack
			if(true == in.empty()) {
				return;
			}
			
			String peek = (String) in.peek();
			if(true == isNumber(peek)) {
				//number!
				parser = quantityParser;
				parser.parse(in);
				return;
			}
			
			//If we haven't found a measure,
			//anything else we parse
			//belongs in ingredient adjective category
			if( true == Measure.find(stripToken(peek)) ) {
				// A measure word ends the ingredient adjectives. Otherwise the raw word,
				// punctuation kept, is what gets stored.
				parser = measureParser;
				parser.parse(in);
			}
			else {
				in.pop();
				value = appendToken(peek, value);
			}
		}
	}
	
	private class MeasureParser extends ElementParser
	{
		public void parse(Stack in)
		throws UnrecoverableException
		{
			//end of stack
			if(true == in.empty()) {
				return;
			}
			
			String peek = (String) in.peek();
			if(true == isNumber(peek)) {
				//number!
				parser = quantityParser;
				parser.parse(in);
				return;
			}
			
			String token = stripToken(peek);
			// Like the ingredient, a measure may span several words. The first word that breaks
			// the match starts the measure adjectives.
			String searchTerm = appendToken(token, value);
			if (false == Measure.find(searchTerm)) {
				parser = measureAdjectiveParser;
				parser.parse(in);
			}
			else {
				in.pop();
				value = searchTerm;
			}
		}
	}

	private class MeasureAdjectiveParser extends ElementParser
	{
		public void parse(Stack in) 
		throws UnrecoverableException
		{
			//end of stack
			if(true == in.empty()) { 
				return; 
			}
			
			String peek = (String) in.peek();
			
			if(true == isNumber(peek)) {
				//number!
				parser = quantityParser;
				parser.parse(in);
				return;
			}

			in.pop();
			value = appendToken(peek, value);
		}		
	}
	
	public String toString() {
		return getNumber() + "/" + getMeasureAdjective() + "/" + getMeasure()
			+ "/" + getIngredientAdjective() + "/" + getIngredient() + "/" + getEndAdjective();
	}

	//-----------Helper methods-------------
	private boolean isNumber(String str) {
		//a number has to start with a digit, period or comma;
		//if we allow other symbols, it makes it tough to detect both how a number starts
		//and how a number ends.
		if( true == str.matches("(\\d|\\.|,)(\\d|\\.|,|/)*") ) {
			// "1/2", "1.5" and ",5" count as numbers here, but "-1" and "2-3" do not.
			return true;
		}
		return false;
	}
	
	/**
	 * Appends two strings with a space between them.
	 * If other string has length zero, just returns original string.
	 * @param in1 appended to
	 * @param in2
	 * @return in1 if in2 is 0 length, in2 if in1 is 0 length, else in1-space-in2
	 */
	private String appendToken(String in1, String in2) {
		// Callers pass the new word as in1, which puts it before the value built so far and keeps
		// the input order while reading backwards.
		if(0==in1.length()) { return in2; }
		if(0==in2.length()) { return in1; }
		return in1 + " " + in2;
	}
}
