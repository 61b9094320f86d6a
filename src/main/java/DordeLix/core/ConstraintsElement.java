/*
 * Represents one relation as a node in a constraint graph, linked upward to fathers and downward
 * to sons held in two vectors. Nodes are matched by the name of their relation rather than by
 * object identity. So set* replaces a same-named entry in place, while add* appends and only
 * prints a message on a duplicate. The recursive hadFather and hadson walks search ancestors or
 * descendants for a node whose relation has a given name.
 */
package DordeLix.core;

import java.io.Serializable;
import java.util.Vector;

public class ConstraintsElement implements Serializable
{

    private RelationNew him;
    private Vector<ConstraintsElement> fathers;
    /**
     * Package-private, unlike fathers, so classes in this package can reach the sons vector
     * directly.
     */
    Vector<ConstraintsElement> sons;


    public ConstraintsElement(RelationNew rN)
    {
        this.him = rN;
        this.fathers = new Vector<ConstraintsElement>();
        this.sons = new Vector<ConstraintsElement>();
    }
    public RelationNew getHim()
    {
        return him;
    }
    public ConstraintsElement getFather(int i)
    {

        // Out-of-range indices, including negative ones, yield null rather than an exception.
        if ((i < this.fathers.size()) && (i >= 0))
            return fathers.elementAt(i);
        else
            return null;
    }

    public void setFather(ConstraintsElement CE)
    {
        int position = containsFather(CE);
        if (position > -1)
            this.fathers.setElementAt(CE, position);
        else
            this.addFather(CE);

    }


    public void addFather(ConstraintsElement CE)
    {
        if (containsFather(CE) > -1)
            System.out.println("Error duplicating Fathers");
        else

            this.fathers.addElement(CE);
    }


    public void delFather(ConstraintsElement CE)
    {
        int position = containsFather(CE);
        if (position > -1)
        {
            this.fathers.removeElementAt(position);
        }

        else
            System.out.println("Error existing Fathers");
    }


    private int containsFather(ConstraintsElement CE)
    {
        // A node without a relation never matches, so setFather and addFather append it even when
        // a relation-less father is already present.
        if(CE.getHim() == null)
        {
            return -1;
        }

        // A sole father without a relation is treated as matching nothing; this returns before the
        // loop below reads getHim().getName() on that father.
        if((fathers.size() == 1) && (fathers.elementAt(0).getHim() == null))
        {
            return -1;
        }

        for (int i = 0; i < this.fathers.size(); i++)
        {
            String name= ((ConstraintsElement) this.fathers.elementAt(i)).getHim().getName();
            if (name.equals(CE.getHim().getName()))
                return i;
        }
        return -1;
    }

    public void clearFathers()
    {
        this.fathers.clear();
    }


    public Vector<ConstraintsElement> getFathers()
    {
        return fathers;
    }


    public void setFathers(Vector<ConstraintsElement> fathers)
    {
        this.fathers = fathers;
    }


    public int getNbFathers()
    {

        return this.fathers.size();
    }


    /**
     * Replaces a son whose relation has the same name, keeping its position, or appends the node
     * when none matches.
     */
    public void setSons(ConstraintsElement CE)
    {
        int position = containsSons(CE);
        if (position > -1)
            this.sons.setElementAt(CE, position);
        else
            this.addSons(CE);

    }

    public void addSons(ConstraintsElement CE)
    {
        if (containsSons(CE) > -1)
            System.out.println("Error duplicating Sonss");
        else

            this.sons.addElement(CE);
    }

    public void delSons(ConstraintsElement CE)
    {
        int position = containsSons(CE);
        if (position > -1)
        {
            this.sons.removeElementAt(position);

        }
        else
            System.out.println("Error existing Sonss");
    }

    /**
     * Unlike containsFather, there is no guard for a missing relation, so every son and the
     * argument must carry a relation with a name.
     */
    private int containsSons(ConstraintsElement CE)
    {
        for (int i = 0; i < this.sons.size(); i++)
        {
            String name= ((ConstraintsElement) this.sons.elementAt(i)).getHim().getName();

            if (name.equals(CE.getHim().getName()))
                return i;
        }
        return -1;
    }

    public Vector<ConstraintsElement> getSonss()
    {
        return sons;
    }


    public void setSonss(Vector<ConstraintsElement> sons)
    {
        this.sons = sons;
    }


    public int getNbSonss()
    {

        return this.sons.size();
    }

    /**
     * Depth-first walk up from CE through fathers that have a relation. It returns true once any
     * ancestor's relation has the same name as FirstCE's relation. A branch that finds a match is
     * searched a second time to produce the returned value.
     */
    public boolean hadFather(ConstraintsElement CE, ConstraintsElement FirstCE)
    {
        for (int i = 0; i < CE.fathers.size(); i++)
        {
            if (CE.fathers.elementAt(i).getHim() != null)
            {
                if (CE.fathers.elementAt(i).getHim().getName().equals(FirstCE.getHim().getName()))
                    return true;
                if (hadFather(CE.fathers.elementAt(i), FirstCE))
                    return hadFather(CE.fathers.elementAt(i), FirstCE);
            }
        }
        return false;
    }

    /**
     * Mirror of hadFather over sons, without skipping nodes whose relation is missing.
     */
    public boolean hadson(ConstraintsElement CE, ConstraintsElement FirstCE)
    {
        for (int i = 0; i < CE.sons.size(); i++)
        {
            if (CE.sons.elementAt(i).getHim().getName().equals(FirstCE.getHim().getName()))
                return true;
            if (hadson(CE.sons.elementAt(i), FirstCE))
                return hadson(CE.sons.elementAt(i), FirstCE);
        }
        return false;
    }
}
