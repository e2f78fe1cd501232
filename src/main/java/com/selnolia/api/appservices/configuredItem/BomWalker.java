/*
 * Walks a line-item tree depth first from the container's major item, calling overridable hooks at
 * start, at finish, and on entering and leaving each item. Hooks steer the walk through the three
 * action codes, and they can read the current path from the root to the item through getStack.
 */
package com.selnolia.api.appservices.configuredItem;

import java.util.ArrayList;

public class BomWalker {
  public static final int actionContinue = 0; // walking continues
  public static final int actionSkipChildren = 1; // do not walk the children
  public static final int actionStop = 2; // stop walking (exit processing)

  private ILineItemContainer m_container = null;
  private ArrayList m_itemStack = new ArrayList();

  public BomWalker(ILineItemContainer container) {
    m_container = container;
  }

  public ILineItemContainer getContainer() {
    return m_container;
  }

  public ArrayList getStack() {
    return m_itemStack;
  }

  private int doWalk(ILineItem lineItem) {
    m_itemStack.add(lineItem);
    int ret = onItemEntry(lineItem);

    if (ret == actionContinue) {
      ArrayList children = lineItem.getLineItems();
      int i = 0;
      ILineItem child;

      while ((ret != actionStop) && (children != null)
          && (i < children.size())) {
        child = (ILineItem) children.get(i);
        ret = doWalk(child);
        i++;
      }
    }

    // Exit is not called once entry or a child has returned stop, so a stop unwinds to the top
    // with no further hooks.
    if (ret != actionStop) {
      ret = onItemExit(lineItem);
    }

    // A skip only prunes this item's children; turning it into continue lets the parent go on to
    // the remaining siblings.
    if (ret == actionSkipChildren) {
      ret = actionContinue;
    }

    m_itemStack.remove(lineItem);
    return ret;
  }

  public void doWalk() {
    ILineItem root = m_container.getMajorLineItem();

    if (root != null) {
      int ret = onStartTraversal();

      if (ret == actionContinue) {
        doWalk(root);
      }

      onFinishTraversal();
    }
  }

  public int onStartTraversal() {
    return actionContinue;
  }

  public void onFinishTraversal() {
  }

  public int onItemEntry(ILineItem line) {
    return actionContinue;
  }

  public int onItemExit(ILineItem line) {
    return actionContinue;
  }

}
