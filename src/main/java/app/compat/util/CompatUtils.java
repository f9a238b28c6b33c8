/*
 * Collects independent static helpers for compatibility and conversion: decoding serialized
 * content-URI triggers, building deduplicated WordGroup word lists from fixed arrays, reading
 * notification extras through reflection on old platforms, formatting an object's class name and
 * identity hash, forcing a LayoutInflater Factory2, resolving cursor columns that may be named
 * with backticks, and mapping ints to and from WorkManager enums. The three word-list builders all
 * feed their arrays through insertWords and then deduplicate through a HashSet. The only mutable
 * state here is the two factory2 fields, which this class uses only in forceSetFactory2, and the
 * NotificationCompatImpl fields that getNotificationExtras reads and writes under that class's
 * lock.
 */
package app.compat.util;

import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.State;

import app.wordsearch.WordGroup;

import android.app.Notification;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Holds only static members; callers use the methods directly and never need an instance.
 */
public final class CompatUtils {

    /**
     * Becomes true after the first lookup attempt in forceSetFactory2, whether or not the field
     * was found, so the reflective lookup runs at most once.
     */
    public static boolean factory2Resolved;
    /**
     * Cached, already-accessible handle to LayoutInflater's mFactory2. It stays null if the lookup
     * failed, and forceSetFactory2 then skips every write after its single log entry.
     */
    public static Field factory2Field;

    /**
     * Decodes bytes laid out as an int count followed by that many pairs of a UTF string and a
     * boolean. Each pair becomes a Trigger for the parsed Uri with its descendants flag. A null
     * array yields an empty ContentUriTriggers. A read error is printed rather than thrown, and
     * any triggers read before it stay in the result, so a truncated stream returns a partial
     * list.
     */
    public static ContentUriTriggers deserializeUriList(byte[] array) {
        ContentUriTriggers result = new ContentUriTriggers();
        if (array == null) {
            return result;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);

        ObjectInputStream objectInputStream = null;
        try {
            // ObjectInputStream's constructor reads a stream header before anything else, so the
            // bytes must have been written by an ObjectOutputStream. An empty or headerless array
            // fails here with an IOException and returns an empty result.
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // A zero or negative count never enters the loop. For example, a count of 2 followed
            // by two string and boolean pairs yields two triggers, in the order they were read.
            int entriesCount = objectInputStream.readInt();
            while (entriesCount > 0) {
                Uri uri = Uri.parse(objectInputStream.readUTF());
                boolean triggerForDescendants = objectInputStream.readBoolean();
                ContentUriTriggers.Trigger uriTrigger =
                        new ContentUriTriggers.Trigger(uri, triggerForDescendants);
                // Adds directly to the result's mTriggers collection, so trigger order follows the
                // stream.
                result.mTriggers.add(uriTrigger);
                entriesCount--;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The object stream is still null only when its constructor threw, so this check
            // avoids a NullPointerException on that path. The byte stream is closed separately in
            // either case.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds the first word group from eight fixed arrays, each passed through insertWords with
     * the same factor, then removes duplicates. For example, the first array holds 53 words:
     * factor 1 adds all 53, factor 2 adds 53 / 2 = 26 random picks, and factor 3 adds 17. The
     * WordGroup receives an empty string as its second argument.
     */
    public static WordGroup createWordListOne(int factor) {
        ArrayList<String> result = new ArrayList<>();
        String[] wordArray;

        wordArray = new String[] {"muito", "estou", "tudo", "minha", "agora", "pode",
                "quando", "fazer", "entao", "tenho", "eles", "quer", "onde", "quem", "disse",
                "certo", "dizer", "isto","coisa", "mesmo", "assim", "estao",
                "nunca", "acho", "sobre", "noite", "tambem", "voces", "esse",
                "essa", "melhor", "ainda", "sempre", "estamos", "homem",
                "talvez", "seus", "anos", "alguem", "verdade", "pouco",
                "tinha", "dois", "deve", "pelo", "antes", "dele", "lugar",
                "fazendo", "ninguem", "dinheiro", "acha", "preciso"};

        // Every call appends to the same list, so later arrays extend the earlier picks instead of
        // replacing them. Factor 0 throws ArithmeticException inside insertWords.
        insertWords(result, wordArray, factor);

        wordArray = new String[]{"pense", "controle", "viagem", "seguro", "fato", "doente",
                "prisao", "vontade", "lamento", "ordem", "sozinha", "manter", "conosco", "mente",
                "linha", "propria", "exercito", "simples", "povo", "apos", "incrivel", "idade",
                "equipe", "encontro", "fome", "tente", "grupo", "carta", "beber", "futuro",
                "boas", "irei", "farei", "frio", "sonho", "sinal", "amiga", "continua", "rosto",
                "contigo", "aviao", "emprego", "tenente", "creio", "olho", "chamado", "velha",
                "senhorita"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{ "justi\u00e7a", "fizer", "terminou", "can\u00e7ao", "voar", "gentil",
                "escuro", "pago", "movimento", "estranha", "escapar", "faculdade", "nomes",
                "vossa", "ridiculo", "oeste", "redor", "estilo", "especie", "lider", "descansar",
                "casado", "parceiro", "ruas", "luzes", "faca", "noticia", "politica", "traz",
                "depende", "calor", "limpo", "memoria", "inicio", "dirigir", "arrumar", "noiva",
                "varios", "cadeira", "nivel", "vimos", "chapeu", "altura", "destruir", "principe",
                "mostre", "comece"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{ "avisar", "palco", "sede", "pede", "enviou",
                "percebe", "sinais", "queijo", "leis", "estomago", "fraco", "roubo", "devolver",
                "aldeia", "piscina", "casada", "recuperar", "secreto", "rede", "regra",
                "garganta", "adora", "solta", "professora", "permitir", "escuridao", "vire",
                "confio", "escrevi", "imagina", "terras", "amizade", "obra", "limpa", "edificio",
                "perde", "ou\u00e7o", "urso", "assinar", "enfim", "explosao", "familias", "consertar",
                "obvio", "usado", "haja", "bairro", "uniforme"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"garantir", "destrui\u00e7ao", "checar", "champanhe", "sexta",
                "termina", "continuo", "religiao", "perca", "museu", "corrente", "ritmo", "chamas",
                "bebes", "minima", "procuro", "pular", "pretende", "traidor", "transporte", "tuas",
                "esquina", "irmos", "devolva", "produ\u00e7ao", "dividir", "sorvete", "biblioteca",
                "resgate", "acompanhar", "placa", "cumprir", "barriga", "gado", "crer", "saimos",
                "distante", "criminoso", "magia", "rezar", "ilegal", "campanha", "saio", "garanto",
                "amanhecer"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"optimo", "tragedia", "outubro", "politico", "aspecto",
                "fantastica", "progresso", "atingido", "cometer", "existir", "viveu", "azuis",
                "dirija", "dupla", "tomada", "visse", "tecnica", "xicara", "poesia", "produto",
                "famosa", "cal\u00e7a", "comercial", "ambas", "sanduiche", "superar", "can\u00e7oes",
                "sacrificio", "banheira", "bebeu", "invasao", "sonhei", "mencionou", "docinho",
                "caverna", "andam", "jornada", "bonitos", "amarelo", "coluna", "digitais",
                "laranja", "negar", "curta"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"lindos", "jaqueta", "tumulo", "simbolo", "divida", "magnifico",
                "vozes", "rosas", "empregada", "conexao", "sobrou", "frase", "dezembro",
                "suspeita", "setor", "ansioso", "gabinete", "duplo", "sincero", "muni\u00e7ao", "falsa",
                "convidar", "demorou", "turno", "positivo", "telefonar", "francos", "excitante",
                "saem", "aumento", "prazo", "alian\u00e7a", "partindo", "fiel", "vigilancia", "agindo",
                "aproveite", "prometa", "orelha", "confissao", "procurei", "marcha", "psiquiatra",
                "figura"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"tubo", "moderno", "microfone", "penas", "formatura", "estando",
                "aves", "chuveiro", "serpente", "testa", "perfil", "faceis", "bonitinho",
                "cortinas", "patria", "evolu\u00e7ao", "belos", "retirada", "estadual", "imediato",
                "seda", "novato", "planeja", "dirijo", "carrega", "oferece", "divertida",
                "incriveis", "viste", "discutindo", "vivas", "fada", "martelo", "disfarce",
                "ignorar", "forno", "foge", "meihor", "fresca", "fabuloso", "trate", "telefonou",
                "bote", "fian\u00e7a", "equipa", "leal", "niveis"};

        insertWords(result, wordArray, factor);

        // Copying through a HashSet removes repeated words, which random picks with a factor above
        // 1 easily produce, so the final size can be smaller than the total number of picks. It
        // also discards insertion order, so the returned list follows HashSet iteration order
        // rather than array order.
        HashSet<String> hs = new HashSet<>();
        hs.addAll(result);
        result.clear();
        result.addAll(hs);
        return new WordGroup(result, "");
    }

    /**
     * Builds the second group in the same way from eight different arrays. The first array holds
     * 52 words, so factor 3 takes 17 random picks from it. Duplicates are removed only within this
     * group, not across groups; "voces" appears both here and in createWordListOne.
     */
    public static WordGroup createWordListTwo(int factor) {
        ArrayList<String> result = new ArrayList<>();
        String[] wordArray;

        wordArray = new String[]{"qual","estar","trabalho","hoje","suas","disso","seja",
                "novo","filho","outro","quanto","pela","meus","nossa","precisa","outra","venha",
                "mulher","sinto","desculpe","daqui","diga","sair","olhe","espere","algum","carro",
                "certeza","dela","menos","embora","vezes","sabia","primeiro","fa\u00e7a","voltar",
                "tenha","todas","tarde","homens","aquele","parte","gente","olha","seria","fique",
                "duas","frente","pare","gosto","nenhum","lado"};

        // Factor 0 throws here through insertWords, before any later array is added.
        insertWords(result, wordArray, factor);

        wordArray = new String[]{"roupa","servi\u00e7o","companhia","cavalo","soube","preso","governo",
                "sete","ouro","trem","mestre","estrada","resposta","assunto","sargento","leva",
                "foto","fundo","ataque","ajude","bons","juro","haver","metade","trabalha","cair",
                "ideia","duro","adoro","fomos","salvar","loja","caixa","papel","luta","entendi",
                "segunda","perdi","triste","cheio","pe\u00e7a","chame","chave","feira","banheiro",
                "horrivel","mensagem","igreja","guarda"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"alvo","visao","segure","preto","vinte","posto","julgamento",
                "responda","lidar","pista","dado","parado","jardim","menor","relaxe",
                "imagem","distancia","sociedade","busca","computador","projeto","inocente",
                "veremos","espada","humana",
                "futebol","amava","discutir","mercado","merece","celular","orgulho","endere\u00e7o",
                "agradecer","raiva","banda","acorde","risco","gravida","nacional","darei",
                "doen\u00e7a","cansada","carreira","visitar"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"governador","verei","fria","ricos","admitir","imagens",
                "senta","mantem","bilhete","baixa","corta","abaixe","remedio",
                "irmas","des\u00e7a","abram","sopa","panico","areia",
                "chegue","bombas","cuida","especiais","confia","amavel","carga",
                "marinha","periodo",
                "entrei","espetaculo","ca\u00e7a","pecado",
                "labios","patrao","tomei","papeis","apaixonada","dava","completa",
                "enfrentar","dirigindo",
                "tento","saberia","duvido","oceano","terem","juntas","portao"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"espanha","registro","forem","pintura","legenda",
                "ferida","prata","torta","titulo","brinde",
                "repetir","deitar","trago","cela","febre","coroa","demasiado","arroz",
                "tiras","nobre","bilhoes","saudavel","horario","suportar","sugiro",
                "espanhol","multidao","crise","fisica",
                "almas","deposito","padrao","vizinho","sobe","tunel","moeda","temporada",
                "curto",
                "ponta","arquivo","cultura","aerea","alimentar","competi\u00e7ao","versao","fase"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"formar","tinta","reverendo","queixa","exercicio","cento",
                "tapete","espiao","roda","escolhi","protesto","bondade","meteu",
                "possui","comem","plastico","atacou","roteiro","normais","fascinante","cole\u00e7ao",
                "duque","manteiga","agrada","furioso","educado","rotina","desista","impacto",
                "razoavel",
                "saltar","promotor","medalha","gangue","cidadao","cientista",
                "tigre","erva","poema","encrenca","roubei","pato","infantil","gravata","op\u00e7oes"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"impressoes","oriente","permita","enche","voces","pacifico",
                "sabio","cresce","escandalo","conclusao","profunda","deitado",
                "solidao","atos",
                "tipico","midia","basquete","chutar","chover","engenheiro","admito","motores",
                "rochas",
                "amou","notei","poeira","chego","quartel","cresci","costuma","pule","analise",
                "usada",
                "zangada","cobre","avenida","fisico","organizar","culpada",
                "logica","mochila","limpe","comboio","carruagem","lobos"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"existia","admiro","literatura","estudei","atuar","bebi",
                "tirado","fragil","bigode","guitarra","quinto","donos","alivio",
                "trancado","rapidos","exito","divina",
                "bobagens","ausencia","fogueira","conforto","gesto","ancestrais","ponho",
                "ciaro","produzir","heran\u00e7a","obje\u00e7ao","respira","blusa","sotao","padrinho",
                "aguente",
                "quantia","privilegio","cabe","queixo","tartaruga","animado",
                "informe","cano","protegendo","eliminar","nucleares","galeria"};

        insertWords(result, wordArray, factor);

        // The same deduplication step: the list's order becomes HashSet iteration order, and with
        // a factor above 1 its size can fall below the number of picks.
        HashSet<String> hs = new HashSet<>();
        hs.addAll(result);
        result.clear();
        result.addAll(hs);
        return new WordGroup(result, "");
    }

    /**
     * Builds the third group from eight further arrays using the same insert-then-deduplicate
     * sequence. The first array holds 52 words. "ideia" also appears in createWordListTwo, but
     * each group is deduplicated on its own.
     */
    public static WordGroup createWordListThree(int factor) {
        ArrayList<String> result = new ArrayList<>();
        String[] wordArray;

        wordArray = new String[]{ "serio", "medo", "somos", "alguns",
                "deixe", "cada", "foram", "irmao", "papai", "desde",
                "cima", "horas", "fica", "quase", "vejo", "sorte", "ideia", "importa",
                "manha", "primeira", "demais", "quarto", "caso", "mamae", "veja", "espero",
                "gosta", "policia", "caminho", "pessoa", "perto", "aquela", "meio", "razao",
                "semana", "espera", "jeito", "errado", "elas", "dizendo", "numa", "garoto",
                "tive", "feito", "maos", "ajuda", "conta", "havia", "devia", "sido",
                "veio", "velho"};

        // Each array is sampled independently, so a word in one array never affects the picks from
        // another.
        insertWords(result, wordArray, factor);

        wordArray = new String[]{"ordens", "prometo", "oficial", "serao",
                "conversa", "erro", "espa\u00e7o", "missao", "fizemos", "volto", "saude",
                "ligue", "junto", "dando", "come\u00e7a", "oito", "posi\u00e7ao", "conheci", "desejo",
                "funciona", "beleza", "honra", "destino", "fazia", "segredo", "breve",
                "escuta", "namorada", "vidas", "silencio", "capaz",
                "igual", "animais", "diferen\u00e7a", "faremos", "pega", "lista", "saiba",
                "nela", "segundos", "liberdade", "doce", "traga", "prova", "verao", "usando",
                "passo"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"escrito", "montanha", "monstro",
                "toca", "garrafa", "agrade\u00e7o", "parque", "feche", "imagino", "correto",
                "culpado", "chamo", "ferido", "militar", "tenta", "firme", "sabendo",
                "atire", "percebi", "abre", "terao", "esquece", "paga", "divertir",
                "ganha", "terceiro", "copo", "vitima", "anel", "puxa", "troca", "apaixonado",
                "serie", "porem", "venho", "portas", "marca", "processo",
                "bordo", "aberta", "rabo", "teatro", "mapa", "geral", "fita",
                "camisa", "quao", "sabado", "cuide"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"quadro",
                "alerta", "tarefa", "sofrimento", "complicado", "recado", "moda",
                "aben\u00e7oe", "inves", "sombra", "ocupada", "bebendo", "continuem", "a\u00e7ucar",
                "queda", "palacio", "cambio", "deva", "lendo", "entrega", "vinha",
                "senso", "paixao", "dificeis", "artigo", "incendio", "pura",
                "favorito", "pagina", "durma", "bicicleta", "minimo",
                "agencia", "noivo", "receio", "imperador", "permite", "prometi",
                "teto", "op\u00e7ao", "rapida", "criou", "partiu", "divertindo", "cuido", "exame"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"escreva",
                "curioso", "adorei", "fecha", "sincronia", "cura", "garagem", "alcance",
                "caia", "cirurgia", "convite", "recebe", "preste", "guia", "vira",
                "subindo", "barba", "chateado", "vier", "ondas", "gorda",
                "audiencia", "alcan\u00e7ar", "besta", "compre", "juri", "locais",
                "almirante", "baseado", "instru\u00e7oes", "promete",
                "decente", "medicina", "lata", "nuvens", "convidou",
                "castigo", "cavaleiro", "socio", "piedade", "amei", "incluindo",
                "sumiu", "muro", "aguas", "atriz"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"cartoes",
                "transito", "artes", "espacial", "altos", "percebo", "culpar", "ma\u00e7a",
                "origem", "adulto", "realizar", "toalha", "traiu", "economia",
                "luxo", "destruiu", "eterna", "viagens", "documento", "libertar",
                "unhas", "receita", "questoes", "geladeira", "distrito",
                "influencia", "seco", "perante",
                "fuja", "trono", "recorde", "sabor", "sabedoria", "derrubar",
                "aranha", "vela",
                "onze", "desce", "raro", "rapariga", "fama", "solitaria", "cruzar", "estrutura",
                "empurre", "dores"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"hipotese",
                "curva", "moderna", "ninho", "elefante", "sobrinha", "renda", "filosofia",
                "isca", "femea", "comuns", "tomem", "recebo", "refere", "invisivel",
                "surgiu", "susto", "ter\u00e7a", "joelho", "instinto", "dieta",
                "garantia", "avisando", "aguento", "gracinha", "construiu", "atende",
                "bens", "nuvem", "senha", "dourado",
                "refor\u00e7os", "precioso", "taxa", "aprende", "inten\u00e7oes", "vestida",
                "insiste", "tomamos", "controla", "lanterna", "confusa", "chora", "suporto",
                "voltam"};

        insertWords(result, wordArray, factor);

        wordArray = new String[]{"ordenou",
                "vaso", "gemeos", "supremo", "botoes", "brisa", "carvao", "superiores",
                "combina", "perco", "multa", "carrinho", "aguenta",
                "vendi", "digno", "examinar", "trens", "cozinheiro", "moveis", "demonstrar",
                "acompanhe", "candidato",
                "leio", "joia", "mordeu", "sirva", "adequado", "gelada", "abri", "argumento",
                "ciente", "agradecido",
                "gozar", "criei", "depoimento", "aproxime", "fantasias",
                "inventar", "individuo", "trevas", "gancho", "dica", "miolos", "margem", "pulmoes",
                "caros"};

        insertWords(result, wordArray, factor);

        // With factor 1, this step changes the size only if a word repeats across this group's
        // arrays. In every case, the output order comes from the HashSet.
        HashSet<String> hs = new HashSet<>();
        hs.addAll(result);
        result.clear();
        result.addAll(hs);
        return new WordGroup(result, "");
    }

    // With a factor of 1 every word is added in order; otherwise length / factor random picks are added.
    public static void insertWords(List<String> result, String[] wordArray, int factor) {
        // Factor 1 is handled on its own because the random branch would also make length picks,
        // but with repeats and gaps. This branch adds every word exactly once, in array order.
        if (factor == 1) {
            for (int i = 0; i < wordArray.length; i++) {
                result.add(wordArray[i]);
            }
        } else {
            Random random = new Random();
            // Uses integer division: 47 words with factor 4 runs the loop 11 times. A factor
            // larger than the array length, or a negative factor, gives zero iterations. Factor 0
            // throws ArithmeticException here.
            for (int i = 0; i < wordArray.length / factor; i++) {
                // Each pick is drawn uniformly from the whole array with replacement, so one word
                // can be added several times and others not at all. A new Random is created on
                // every call.
                result.add(wordArray[random.nextInt(wordArray.length)]);
            }
        }
    }

    /**
     * Returns the notification's extras Bundle. On KitKat and later it reads the public field;
     * before that it uses a reflectively found field that is cached after the first lookup. On the
     * older path, a missing Bundle is created and written back into the notification, so values a
     * caller puts there are seen by later calls. The result is null once reflection has failed.
     */
    public static Bundle getNotificationExtras(Notification notif) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return notif.extras;
        }
        // The lock keeps the field cache and the failure flag consistent across threads. It also
        // makes the check for null extras and the write of a new Bundle happen together, so two
        // threads cannot install different Bundles.
        synchronized (NotificationCompatImpl.extrasLock) {
            // The failure flag is never cleared. After any lookup or access error, every later
            // call on this path returns null without retrying.
            if (NotificationCompatImpl.extrasFieldAccessFailed) {
                return null;
            }
            try {
                if (NotificationCompatImpl.extrasField == null) {
                    Field extrasField = Notification.class.getDeclaredField("extras");
                    // Protects the Bundle cast below: if a field with that name exists but has
                    // another type, the path is marked failed instead of throwing
                    // ClassCastException.
                    if (!Bundle.class.isAssignableFrom(extrasField.getType())) {
                        Log.e("NotificationCompat", "Notification.extras field is not of type Bundle");
                        NotificationCompatImpl.extrasFieldAccessFailed = true;
                        return null;
                    }
                    extrasField.setAccessible(true);
                    NotificationCompatImpl.extrasField = extrasField;
                }
                Bundle extras = (Bundle) NotificationCompatImpl.extrasField.get(notif);
                if (extras != null) {
                    return extras;
                }
                // Writing the new Bundle back into the notification is what lets later calls see
                // the same instance.
                extras = new Bundle();
                NotificationCompatImpl.extrasField.set(notif, extras);
                return extras;
            } catch (IllegalAccessException e) {
                Log.e("NotificationCompat", "Unable to access notification extras", e);
            } catch (NoSuchFieldException e2) {
                Log.e("NotificationCompat", "Unable to access notification extras", e2);
            }
            // Reached only from the two catch blocks, so either reflective error disables this
            // path for every later call.
            NotificationCompatImpl.extrasFieldAccessFailed = true;
            return null;
        }
    }

    /**
     * Appends the object's class name, then '{', then its identity hash in hex, giving for example
     * Foo{1a2b. No closing brace is written here. A null object appends just "null". Anonymous
     * classes have an empty simple name, so the fully qualified name is used and trimmed after its
     * last dot: com.x.Outer$1 becomes Outer$1.
     */
    public static void appendClassAndHash(Object obj, StringBuilder builder) {
        if (obj == null) {
            builder.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int end = simpleName.lastIndexOf('.');
            // A name with no dot gives -1 and is kept whole.
            if (end > 0) {
                simpleName = simpleName.substring(end + 1);
            }
        }
        builder.append(simpleName);
        builder.append('{');
        // identityHashCode ignores any overridden hashCode, so two equal but distinct objects
        // still print different values.
        builder.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    /**
     * Writes the given factory into the inflater's mFactory2 field directly, bypassing the public
     * setter. Lookup and access failures are logged, not thrown, so inflation goes on with
     * whatever factory the inflater already had.
     */
    public static void forceSetFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        // Sets LayoutInflater.mFactory2 reflectively; the field is looked up only once.
        if (!factory2Resolved) {
            try {
                factory2Field = LayoutInflater.class.getDeclaredField("mFactory2");
                factory2Field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("LayoutInflaterCompatHC", "forceSetFactory2 Could not find field 'mFactory2' on class "
                        + LayoutInflater.class.getName()
                        + "; inflation may have unexpected results.", e);
            }
            // Set after the try, so a failed lookup also counts as resolved and is never retried.
            // In that case factory2Field stays null and the write below is skipped on every call.
            factory2Resolved = true;
        }
        if (factory2Field != null) {
            try {
                factory2Field.set(inflater, factory);
            } catch (IllegalAccessException e) {
                Log.e("LayoutInflaterCompatHC", "forceSetFactory2 could not set the Factory2 on LayoutInflater "
                        + inflater + "; inflation may have unexpected results.", e);
            }
        }
    }

    /**
     * Looks up the column by its plain name first. If that returns -1, it retries with the name
     * wrapped in backticks, so id becomes `id`. If neither exists, getColumnIndexOrThrow throws
     * IllegalArgumentException, so unlike getColumnIndex this method never returns -1.
     */
    public static int getColumnIndexCompat(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        } else {
            return cursor.getColumnIndexOrThrow("`" + name + "`");
        }
    }

    /**
     * Maps code 0 to EXPONENTIAL and 1 to LINEAR. Any other value throws instead of falling back
     * to a default.
     */
    public static BackoffPolicy toBackoffPolicy(int value) {
        switch (value) {
            case 0:
                return BackoffPolicy.EXPONENTIAL;
            case 1:
                return BackoffPolicy.LINEAR;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to BackoffPolicy");
        }
    }

    /**
     * Maps codes 0 through 4 in the order listed, so 2 gives UNMETERED and 4 gives METERED. Any
     * other value throws IllegalArgumentException.
     */
    public static NetworkType toNetworkType(int value) {
        switch (value) {
            case 0:
                return NetworkType.NOT_REQUIRED;
            case 1:
                return NetworkType.CONNECTED;
            case 2:
                return NetworkType.UNMETERED;
            case 3:
                return NetworkType.NOT_ROAMING;
            case 4:
                return NetworkType.METERED;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to NetworkType");
        }
    }

    /**
     * Inverse of workStateToInt: each code from 0 through 5 round-trips, so FAILED becomes 3 and 3
     * becomes FAILED again. Both switches must change together, or codes produced earlier will
     * decode to the wrong state.
     */
    public static State toWorkState(int value) {
        switch (value) {
            case 0:
                return State.ENQUEUED;
            case 1:
                return State.RUNNING;
            case 2:
                return State.SUCCEEDED;
            case 3:
                return State.FAILED;
            case 4:
                return State.BLOCKED;
            case 5:
                return State.CANCELLED;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to State");
        }
    }

    /**
     * A null state throws NullPointerException at the switch, because Java does that when
     * switching on a null enum. The default branch is reached only if State has a constant not
     * listed here.
     */
    public static int workStateToInt(State state) {
        switch (state) {
            case ENQUEUED:
                return 0;
            case RUNNING:
                return 1;
            case SUCCEEDED:
                return 2;
            case FAILED:
                return 3;
            case BLOCKED:
                return 4;
            case CANCELLED:
                return 5;
            default:
                throw new IllegalArgumentException("Could not convert " + state + " to int");
        }
    }

}
