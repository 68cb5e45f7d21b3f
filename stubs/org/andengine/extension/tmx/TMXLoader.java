// Stands in for AndEngine's TMX extension: reads a Tiled map (.tmx) from the assets with the DOM
// parser: the map's size, its layers (only as large entities; tiles and tilesets are not read),
// and its object groups with their objects and properties.
package org.andengine.extension.tmx;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public class TMXLoader {
	private final Context mContext;

	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mContext = pContext;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mContext.getAssets().open(pAssetPath)) {
			final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// Report a malformed file only through the exception, not on the console too.
			builder.setErrorHandler(new DefaultHandler());
			final Element map = builder.parse(in).getDocumentElement();
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			// Every layer covers the whole map: its columns and rows of tiles.
			final int width = toInt(map, "width") * toInt(map, "tilewidth"), height = toInt(map, "height") * toInt(map, "tileheight");
			for (final Element child : children(map, null)) {
				if ("layer".equals(child.getTagName())) {
					tmxTiledMap.getTMXLayers().add(new TMXLayer(width, height));
				} else if ("objectgroup".equals(child.getTagName())) {
					final ArrayList<TMXObject> objects = new ArrayList<TMXObject>();
					for (final Element object : children(child, "object")) {
						objects.add(new TMXObject(toInt(object, "x"), toInt(object, "y"), toInt(object, "width"), toInt(object, "height"), properties(object)));
					}
					tmxTiledMap.getTMXObjectGroups().add(new TMXObjectGroup(properties(child), objects));
				}
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load TMX map " + pAssetPath, e);
		}
	}

	/** The properties of an element's own &lt;properties&gt; child, in file order. */
	private static ArrayList<TMXProperty> properties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element group : children(pElement, "properties")) {
			for (final Element property : children(group, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}

	private static ArrayList<Element> children(final Element pElement, final String pTagName) {
		final ArrayList<Element> elements = new ArrayList<Element>();
		final NodeList nodes = pElement.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			if (node instanceof Element && (pTagName == null || pTagName.equals(((Element) node).getTagName()))) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	private static int toInt(final Element pElement, final String pAttribute) {
		return Integer.parseInt(pElement.getAttribute(pAttribute));
	}
}
