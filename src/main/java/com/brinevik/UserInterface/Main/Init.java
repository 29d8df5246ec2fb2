package com.brinevik.UserInterface.Main;

/**
This class is the start point for LargoRecipes. It's job is to simply load the Main class
and run it's main method.
*/

public class Init
{

	private Init()
	{
	}

	public static void main(String[] args)
	{
		try
		{
			Thread.currentThread().getContextClassLoader().loadClass("com.brinevik.UserInterface.Main.Main").getMethod("main", null).invoke(null, null);			
		}
		catch (UnsupportedClassVersionError e)
		{
			new VersionErrorFrame().setVisible(true);
		}
		catch(Throwable e)
		{
			System.out.println("Error in Init: " + e);
			e.printStackTrace();
		}
	}


}
