/*
 * Stand-in for an outside DOM class that can't be had here: IConfiguredItem names it and nothing
 * calls a member, so it is empty.
 */
package com.pelmevel.yfc.dom;

public class YFCElement {
}
