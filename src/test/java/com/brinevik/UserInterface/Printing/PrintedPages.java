package com.brinevik.UserInterface.Printing;

import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.GenericObjects.LargoInternalFrame;

import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pages the print button of a Recipes › New frame lays out, read as text, for the GUI tests of
 * printing (ListIT, RecipeIT, PlanIT). On JDK 17 PrinterJob no longer takes a stand-in printer job from
 * java.awt.printerjob, so this prints the frame's facade through the program's own LargoPrint, as
 * printFacade does once the user approves the print dialog, page by page onto an image, and reads
 * what LargoPages holds on each page: the title, the rows (cells joined by " | ") and the lines of
 * the custom print object.
 */
public class PrintedPages
{
	/** TextLayout shows the characters it lays out in hexadecimal, e.g. chars:"32 20 63". */
	private static final Pattern CHARS = Pattern.compile("chars:\"([0-9a-f ]*)\"");

	/** @return The text laid out on each page, one entry for each title, row and line. */
	public static List<List<String>> of(LargoInternalFrame frame) throws Exception
	{
		// The constructor is not public, so it is reached by reflection. It takes the facade the
		// frame holds.
		Constructor<LargoPrint> make = LargoPrint.class.getDeclaredConstructor(Facade.class);
		make.setAccessible(true);
		LargoPrint print = make.newInstance(field(frame, "facade"));
		PageFormat format = new PageFormat();
		// An image the size of the page serves only as the Graphics to print onto. Its pixels are
		// never read.
		BufferedImage paper = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
		int pageCount = 0;
		// Pages are printed from index 0 until print stops answering PAGE_EXISTS, so pageCount
		// ends as the number of pages.
		while (Printable.PAGE_EXISTS == print.print(paper.createGraphics(), format, pageCount))
			pageCount++;

		List<List<String>> pages = new ArrayList<List<String>>();
		// The page layout is read after printing and checked at the end against the number of
		// pages printed.
		for (Iterator P = ((Collection) field(field(print, "pages"), "pageVectors")).iterator(); P.hasNext();)
		{
			List<String> page = new ArrayList<String>();
			for (Iterator I = ((Collection) P.next()).iterator(); I.hasNext();)
			{
				Object printable = field(I.next(), "printable");
				// A title or a row gives one entry each. Any other printable gives one entry per
				// line.
				if (printable instanceof PrintingTitle)
					page.add(text(field(printable, "titleTextLayout")));
				else if (printable instanceof PrintingRow)
					page.add(String.join(" | ", texts((Collection) field(printable, "cells"))));
				else
					page.addAll(texts((Collection) field(printable, "lines")));
			}
			pages.add(page);
		}
		if (pageCount != pages.size())
			throw new AssertionError(pageCount + " pages printed, but " + pages.size() + " laid out");
		return pages;
	}

	private static List<String> texts(Collection layouts)
	{
		List<String> texts = new ArrayList<String>();
		for (Iterator I = layouts.iterator(); I.hasNext();)
			texts.add(text(I.next()));
		return texts;
	}

	private static String text(Object layout)
	{
		// Each chars:"…" group is decoded hex by hex, for example "32 20 63" gives "2 c". Empty
		// pieces are skipped, and the joined text is trimmed.
		Matcher chars = CHARS.matcher(((TextLayout) layout).toString());
		String text = "";
		while (true == chars.find())
			for (String hex : chars.group(1).trim().split(" "))
				if (0 < hex.length())
					text = text + (char) Integer.parseInt(hex, 16);
		return text.trim();
	}

	private static Object field(Object owner, String name) throws Exception
	{
		// Superclasses are searched too, so a field declared in a parent is found. The nearest
		// class declaring the name wins.
		for (Class c = owner.getClass(); null != c; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (name.equals(f.getName()))
				{
					f.setAccessible(true);
					return f.get(owner);
				}
		throw new NoSuchFieldException(owner.getClass().getName() + "." + name);
	}
}
