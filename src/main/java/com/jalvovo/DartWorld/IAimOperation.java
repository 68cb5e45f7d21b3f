package com.jalvovo.DartWorld;

/**
 * Create an aim at a point; remove an aim by list index.
 */
public interface IAimOperation {
	// 出现球
	void CreateAims(float px,float py);
	// 毁灭球
	// arrayNo -> mAims.indexOf
	void DestroyAims(int arrayNo);
}
