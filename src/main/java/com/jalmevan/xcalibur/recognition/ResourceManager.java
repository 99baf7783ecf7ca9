/*
 * Creates a native resource manager through one of two native factories; the one-string and
 * no-argument constructors pass false for the missing flag, and the protected constructor wraps an
 * existing handle.
 */
package com.jalmevan.xcalibur.recognition;

import com.talmezo.base.IResourceManager;

/**
 * native resource manager
 */
public class ResourceManager extends IResourceManager
{
  private static native long ResourceManager_(String dumbStr, boolean dumbSwitch);

  private static native long ResourceManager_(boolean silent);

  public ResourceManager(String dumbStr, boolean dumbSwitch){
	  super(ResourceManager_(dumbStr, dumbSwitch));
  }
  
  public ResourceManager(String dumbStr){
	  super(ResourceManager_(dumbStr, false));
  }

  public ResourceManager(boolean silent){
	  super(ResourceManager_(silent));
  }

  public ResourceManager(){
	  super(ResourceManager_(false));
  }

  protected ResourceManager(long inst){
	  super(inst);
  }
}
