// Stand-in for Minecraft (not the game's code).
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public Identifier {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** Text without a namespace is in "minecraft". */
    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        // Text such as ":stone" throws here, while Minecraft reads it as minecraft:stone.
        return colon < 0 ? new Identifier("minecraft", text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
