package com.jalvovo.DartWorld;

/**
 * Throw a dart at a touch point; remove a dart by list index.
 */
public interface IFactoryOperation {
	// 出现球
	void CreateDart(float px,float py);
	// 毁灭球
	// arrayNo -> mDarts.indexOf
	void DestroyDart(int arrayNo);
}
