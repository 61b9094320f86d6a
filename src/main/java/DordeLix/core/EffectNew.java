/*
 * Pairs a Depend with an AbstractFunction. The actor and relation accessors read and write fields
 * of that Depend, so every holder of the same Depend sees the change. clone gives the copy its own
 * function but keeps sharing the Depend.
 */
package DordeLix.core;

import DordeLix.core.structures.Depend;
import DordeLix.tools.functions.AbstractFunction;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

public class EffectNew implements Cloneable, Serializable
{
	private AbstractFunction function;
	private Depend depend;


	public EffectNew(Depend depend, AbstractFunction function)
	{

		this.depend=depend;
		this.function=function;
	}

	public Depend getDepend() {
		return depend;
	}

	public void setDepend(Depend depend) {
		this.depend = depend;
	}


	public ActorNew getActorNew()
	{
		return depend.actorNew;
	}
	
	public void setActorNew(ActorNew actorNew)
	{
		depend.actorNew = actorNew;
		
	}
	
	public AbstractFunction getFunction()
	{
		return function;
	}
	
	public void setFunction(AbstractFunction function)
	{
		this.function = function;
	}

	public RelationNew getRelationNew()
	{
		return depend.relationNew;
	}
	
	public void setRelationNew(RelationNew relationNew)
	{
		depend.relationNew = relationNew;
	}

	public EffectNew clone()
	{
		AbstractFunction new_function = null;
		try
		{
			// Builds a fresh function of the same runtime class through its public one-String
			// constructor, passing the current name; the class must declare such a constructor.
			new_function = function.getClass().getConstructor(new Class[]{String.class}).newInstance(new Object[]{function.getName()});
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		// Any reflection exception above is only printed, which leaves new_function null when
		// copyFunction runs.
		AbstractFunction.copyFunction(this.function,new_function);

		return new EffectNew(this.depend, new_function);


	}
}
