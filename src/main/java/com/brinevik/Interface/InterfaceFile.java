/*
 * Converts recipes between the editing facade and the neutral InterfaceRecipe form, and leaves the
 * actual file reading and writing to subclasses through internalExport and internalImport. Export
 * builds an InterfaceRecipe from the facade's rows, applies the overwrite rule to the file F, then
 * hands off to the subclass. Import and the ingredient scan both call internalImport again, so
 * each call re-reads the file.
 */
package com.brinevik.Interface;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.FileExistsException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.Facades.RecipeFacade;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class InterfaceFile
	{
	protected File F;

	public InterfaceFile(File file)
		{
		F = file;
		}

	public void export( RecipeFacade rf, boolean overwrite )
		throws IOException, CodeException
	    {
		InterfaceRecipe recipe = new InterfaceRecipe();
		recipe.title = rf.getName();
		recipe.instructions = rf.getInstructions();
		// Each facade row becomes one ingredient, in row order.
		for ( int i = 0; i < rf.getRowCount(); ++i )
			{
			InterfaceIngredient ingredient = new InterfaceIngredient();
			ingredient.quantity = rf.getQuantity( i );
			ingredient.measure = rf.getMeasure( i );
			ingredient.ingredient = rf.getIngredient( i );
			recipe.ingredients.add( ingredient );
			}
		export( recipe, overwrite );
		}

	public void export( InterfaceRecipe recipe, boolean overwrite )
		throws IOException, CodeException
	    {
		// With overwrite set, an existing file is deleted first. Without it, an existing file
		// raises FileExistsException before internalExport runs. A missing file goes straight to
		// internalExport.
		if (( true == F.exists() ) && ( true == overwrite ))
			F.delete();
		if (( true == F.exists() ) && ( false == overwrite ))
			{
			throw new FileExistsException(F.getAbsolutePath());
			}
		internalExport( recipe );
	    }

	protected abstract void internalExport( InterfaceRecipe recipe )
		throws IOException, CodeException;

	public File getFile()
	    {
		return F;
	    }

	public Vector doImport()
		throws UnrecoverableException, IOException
	    {
		Vector recipes = new Vector();
		Iterator it = internalImport().iterator();
		while ( true == it.hasNext() )
			{
			InterfaceRecipe interfaceRecipe = ( InterfaceRecipe ) it.next();

			RecipeFacade recipe = new RecipeFacade();
			recipe.setName( interfaceRecipe.title );
			recipe.setInstructions( interfaceRecipe.instructions );

			Iterator ingredients = interfaceRecipe.ingredients.getIngredientIterator();
			// ii counts rows in iterator order, and each ingredient's string form is placed in
			// column 0 of that row.
			for ( int ii = 0; true == ingredients.hasNext(); ++ii )
				{
				recipe.setValueAt( ingredients.next().toString(), ii, 0 );
				}
			recipes.add( recipe );
			}
		return recipes;
	    }

	/**
	 * Returns the subclass's InterfaceRecipe objects as parsed, without building facades.
	 */
	public Vector importInterfaceRecipes()
		throws UnrecoverableException, IOException
		{
		return internalImport();
		}

	protected abstract Vector internalImport()
		throws UnrecoverableException, IOException;

	/**
	 * Returns every ingredient string that RecipeFacade.testIngredient rejects. A string appears
	 * once for each time it is rejected, so duplicates are kept. An empty list means every
	 * ingredient passed.
	 */
	public List scanIngredients()
		throws UnrecoverableException, IOException
	    {
		Vector unknownIngredients = new Vector();
		Iterator recipes = internalImport().iterator();
		while ( true == recipes.hasNext() )
			{
			InterfaceRecipe recipe = ( InterfaceRecipe ) recipes.next();
			Iterator ingredients = recipe.ingredients.getIngredientIterator();
			while ( true == ingredients.hasNext() )
				{
				String sIngredient = ingredients.next().toString();
				if ( false == RecipeFacade.testIngredient( sIngredient ) )
					unknownIngredients.add( sIngredient );
				}
			}
		return unknownIngredients;
	    }
	}
