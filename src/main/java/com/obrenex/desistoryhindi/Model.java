package com.obrenex.desistoryhindi;

/**
 * A story, as a child of the "Latest Story" node.
 */
public class Model
{
    String title;
}
