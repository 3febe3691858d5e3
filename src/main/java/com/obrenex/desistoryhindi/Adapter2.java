package com.obrenex.desistoryhindi;

/**
 * A story category, as a child of the "Category" node.
 */
public class Adapter2
{
    String name;
}
